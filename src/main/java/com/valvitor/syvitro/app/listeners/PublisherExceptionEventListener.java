/*
 * Passes the publisher exception carried by each ExceptionCatchEvent from the event bus to an
 * ExceptionPublisherService, which is created once per listener and reused for every event.
 */
package com.valvitor.syvitro.app.listeners;

import com.syvitro.library.crosscutting.events.ExceptionCatchEvent;
import com.syvitro.library.crosscutting.listeners.EventBusListener;
import com.valvitor.syvitro.domain.services.exceptions.ExceptionPublisherService;

public class PublisherExceptionEventListener extends EventBusListener {

    final ExceptionPublisherService exceptionPublisherService = new ExceptionPublisherService();

    @SuppressWarnings("unused")
    public void onEvent(final ExceptionCatchEvent exceptionCatchEvent) {
        exceptionPublisherService.call(exceptionCatchEvent.getPublisherException());
    }


}
