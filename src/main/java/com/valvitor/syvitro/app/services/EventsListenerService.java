/*
 * Keeps the app's event-bus listeners in one list, so a single registerBus or unregisterBus call
 * fans out to each of them in insertion order. Two listeners are created new for each service; the
 * other two come from their own getInstance methods.
 */
package com.valvitor.syvitro.app.services;

import android.content.Context;

import com.syvitro.library.crosscutting.listeners.IEventBusListener;
import com.valvitor.syvitro.app.listeners.RecentSearchesListener;
import com.valvitor.syvitro.app.listeners.UserCredentialsLoadedListener;
import com.valvitor.syvitro.app.services.analytics.GoogleAnalyticsService;
import com.valvitor.syvitro.app.services.portalConfiguration.PortalConfigurationEventListener;

import java.util.ArrayList;

public class EventsListenerService implements IEventsListenerService {
    /**
     * Filled only in the constructor; the order here is the order of registration and
     * unregistration.
     */
    private ArrayList<IEventBusListener> listeners = new ArrayList<>();

    public EventsListenerService(Context context) {
        listeners.add(new RecentSearchesListener(context));
        listeners.add(new PortalConfigurationEventListener(context));
        listeners.add(UserCredentialsLoadedListener.getInstance(context));
        listeners.add(GoogleAnalyticsService.getInstance(context));
    }

    @Override
    public void registerBus() {
        for (IEventBusListener listener : this.listeners) {
            listener.registerBus();
        }
    }

    @Override
    public void unregisterBus() {
        for (IEventBusListener listener : this.listeners) {
            listener.unregisterBus();
        }
    }
}
