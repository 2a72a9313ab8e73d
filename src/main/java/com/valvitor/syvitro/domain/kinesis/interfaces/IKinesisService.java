/*
 * Contract for sending a kinesis event under an identifier string.
 */
package com.valvitor.syvitro.domain.kinesis.interfaces;

public interface IKinesisService
{
	void sendEvent(String eventIdentifier, IKinesisEvent event);
}
