package com.valvitor.syvitro.domain.services;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.valvitor.syvitro.domain.events.IEvent;

/**
 * Used to post an event on the main thread
 */
public interface IPostEventOnMainThread extends Runnable, IEventEmitter {
    /**
     * Post an event
     * @param event Event to post
     */
    void sendEvent(IEvent event);
}
