package com.valvitor.syvitro.app.services;

import com.syvitro.library.crosscutting.IEventEmitter;

/**
 * Contract for starting device-token registration, also emitting events through IEventEmitter.
 */
public interface IGoogleCloudMessagingService extends IEventEmitter {

    public void registerGoogleCloudMessaging();
}
