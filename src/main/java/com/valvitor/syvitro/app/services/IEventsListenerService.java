package com.valvitor.syvitro.app.services;

public interface IEventsListenerService {
    /**
     * Calls to registerBus and unregisterBus should be paired.
     */
    void registerBus();
    void unregisterBus();
}
