/*
 * Marker type for the application-started listener; it adds no members to the event bus listener
 * contract.
 */
package com.valvitor.syvitro.app.listeners;

import com.syvitro.library.crosscutting.listeners.IEventBusListener;

public interface IOnApplicationStartedEvent extends IEventBusListener {

}
