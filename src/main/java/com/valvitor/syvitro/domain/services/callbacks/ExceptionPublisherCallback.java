/*
 * Completes the request that publishes an uncaught exception: both outcomes post an
 * UncaughtExceptionEvent, so listeners continue the same way whether or not the report was
 * accepted.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.app.utils.CLog;
import com.valvitor.syvitro.domain.events.UncaughtExceptionEvent;
import com.valvitor.syvitro.domain.services.IExceptionPublisherCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ExceptionPublisherCallback implements IExceptionPublisherCallback {

    static String TAG = ExceptionPublisherCallback.class.getSimpleName();

    @Override
    public void success(String successMessage, Response response) {
        // The server message is printed only for status 200; other success codes still post the
        // event.
        if (response.getStatus() == 200) {
            CLog.Companion.print(TAG, successMessage);
        }

        eventBus.post(new UncaughtExceptionEvent());
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        if (retrofitError != null){
            CLog.Companion.print(TAG, retrofitError.getMessage());
        }

        eventBus.post(new UncaughtExceptionEvent());
    }
}
