/*
 * Forwards a PublisherException to the API service's publishException, passing one
 * ExceptionPublisherCallback that is created in the constructor and reused for every call.
 */
package com.valvitor.syvitro.app.core.errors;

import com.syvitro.library.domain.exceptions.PublisherException;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.services.callbacks.ExceptionPublisherCallback;

public class BaseExceptions {

    private final ExceptionPublisherCallback exceptionPublisherCallback;

    public BaseExceptions(){
        exceptionPublisherCallback = new ExceptionPublisherCallback();
    }

    public void publish(PublisherException exception) {
        // The exception is dropped when the global REST client or its API service is not yet
        // available, so a missing client does not raise a NullPointerException here.
        if (App.restClient != null) {
            IAPIService apiService = App.restClient.getApiService();
            if (apiService != null) apiService.publishException(exception, exceptionPublisherCallback);
        }
    }
}
