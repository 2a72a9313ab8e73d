/*
 * Contract for a component that registers and unregisters on the event bus; EventsListenerService
 * implements it to fan those calls out.
 */
package com.valvitor.syvitro.app.services;

import com.syvitro.library.crosscutting.listeners.IEventBusListener;

public interface IEventsListenerService extends IEventBusListener {
    void registerBus();
    void unregisterBus();
}
