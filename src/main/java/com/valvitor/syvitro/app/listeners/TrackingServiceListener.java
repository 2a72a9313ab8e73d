/*
 * Turns app lifecycle events from the event bus into calls on the Comscore analytics service. Both
 * start events, with or without a portal, call applicationStarted. A paused activity calls
 * onExitForeground and a resumed activity calls onEnterForeground, so analytics follow the app in
 * and out of the foreground. Each handler first writes an info log naming the event, tagged with
 * ComscoreWrapper's simple name. The service is fetched once in the constructor through
 * ComscoreService.getInstance. The registerBus and unregisterBus overrides only delegate to the
 * base class.
 */
package com.valvitor.syvitro.app.listeners;

import android.content.Context;

import com.syvitro.library.crosscutting.listeners.EventBusListener;
import com.valvitor.syvitro.app.events.ApplicationStartedWithoutPortalEvent;
import com.valvitor.syvitro.app.events.OnActivityPausedEvent;
import com.valvitor.syvitro.app.events.OnActivityResumedEvent;
import com.valvitor.syvitro.app.services.analytics.ComscoreService;
import com.valvitor.syvitro.app.services.analytics.ComscoreWrapper;
import com.valvitor.syvitro.app.services.analytics.IComscoreService;
import com.valvitor.syvitro.domain.events.ApplicationStartedEvent;

public class TrackingServiceListener extends EventBusListener implements ITrackingServiceListener {
    private final IComscoreService comscoreService;

    public TrackingServiceListener(final Context context){
        comscoreService = ComscoreService.getInstance(context);
    }

    @Override
    public void registerBus() {
        super.registerBus();
    }

    @Override
    public void unregisterBus() {
        super.unregisterBus();
    }

    @SuppressWarnings("unused")
    public void onEvent(ApplicationStartedWithoutPortalEvent event) {
        // The log tag uses ComscoreWrapper's class name, not this listener's, so these entries are
        // grouped under the wrapper's tag.
        log.i(ComscoreWrapper.class.getSimpleName(), "onEvent", "ApplicationStartedWithoutPortalEvent");
        comscoreService.applicationStarted();
    }

    /**
     * Same action as the portal-less start event, so either start event records an application
     * start.
     */
    @SuppressWarnings("unused")
    public void onEvent(ApplicationStartedEvent event) {
        log.i(ComscoreWrapper.class.getSimpleName(), "onEvent", "ApplicationStartedEvent");
        comscoreService.applicationStarted();
    }

    /**
     * Pause and resume handlers are paired so every activity transition is reported as leaving or
     * entering the foreground.
     */
    @SuppressWarnings("unused")
    public void onEvent(OnActivityPausedEvent event) {
        log.i(ComscoreWrapper.class.getSimpleName(), "onEvent", "OnActivityPausedEvent");
        comscoreService.onExitForeground();
    }

    @SuppressWarnings("unused")
    public void onEvent(OnActivityResumedEvent event) {
        log.i(ComscoreWrapper.class.getSimpleName(), "onEvent", "OnActivityResumedEvent");
        comscoreService.onEnterForeground();
    }
}
