/*
 * Wraps one PublisherException, set at construction and read through the getter. The class does
 * not implement IEvent.
 */
package com.syvitro.library.crosscutting.events;

import com.syvitro.library.domain.exceptions.PublisherException;

public class ExceptionCatchEvent {
    final PublisherException publisherException;

    public ExceptionCatchEvent(PublisherException publisherException){
        this.publisherException = publisherException;
    }

    public PublisherException getPublisherException(){
        return  this.publisherException;
    }
}
