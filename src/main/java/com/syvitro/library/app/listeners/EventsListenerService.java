/*
 * Sends bus registration and unregistration on to each listener in the given list, in list order.
 * The list reference is kept as passed rather than copied.
 */
package com.syvitro.library.app.listeners;

import com.syvitro.library.crosscutting.listeners.EventBusListener;
import com.syvitro.library.crosscutting.listeners.IEventBusListener;

import java.util.ArrayList;

public class EventsListenerService extends EventBusListener {

    private ArrayList<IEventBusListener> listeners;

    public EventsListenerService(ArrayList<IEventBusListener> listeners){
        this.listeners = listeners;
    }

    @Override
    public void registerBus() {
        // This override registers only the listeners, never this object itself, and the parent's
        // shouldRegisterBus flag plays no part here.
        for(IEventBusListener _listener : this.listeners)
            _listener.registerBus();
    }

    @Override
    public void unregisterBus() {
        for(IEventBusListener _listener : this.listeners)
            _listener.unregisterBus();
    }
}
