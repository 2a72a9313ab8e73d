package com.valvitor.syvitro.domain.services;

import android.os.Handler;
import android.os.Looper;

import com.valvitor.syvitro.domain.events.IEvent;

/**
 * Used to post an event on the main thread
 */
public class PostEventOnMainThread implements IPostEventOnMainThread
{
    /**
     * The static handler is bound to the main looper, so every instance posts to the UI thread.
     */
    private static final Handler mainLooperHandler = new Handler(Looper.getMainLooper()) {};
    private IEvent event;

    @Override
    public void sendEvent(IEvent event) {
        // Each post delivers the event it was sent with, even when sendEvent is called again first.
        this.event = event;
        mainLooperHandler.postDelayed(() -> eventBus.post(event), 1);
    }

    @Override
    public void run() {
        eventBus.post(event);
    }
}
