package com.syvitro.library.crosscutting;

import android.os.Handler;
import android.os.Looper;

import com.syvitro.library.crosscutting.events.IEvent;

/**
 * Each send posts its own event to the main thread, so overlapping sends are each delivered.
 */
public class PostEventOnMainThread implements java.lang.Runnable{

    private EventBus eventBus;
    private IEvent event;

    /**
     * Bound to the main looper, so run always executes on the UI thread.
     */
    private static final Handler mainLooperHandler = new Handler(Looper.getMainLooper()){};

    public PostEventOnMainThread() {
        // Posts go through a fresh bus, not the shared instance on IEventEmitter.
        this.eventBus = new EventBus();
    }

    public void sendEvent(IEvent event) {
        this.event = event;

        // A 1 ms delay defers the post to a later pass of the main loop even when called from the
        // main thread.
        mainLooperHandler.postDelayed(() -> eventBus.post(event), 1L);
    }

    @Override
    public void run() {
        eventBus.post(this.event);
    }
}
