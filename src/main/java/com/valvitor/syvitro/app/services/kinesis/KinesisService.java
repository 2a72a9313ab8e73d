/*
 * Sends a named event under the fixed "Candidate" domain to the REST API as JSON through a
 * Retrofit callback, so the call returns at once and the outcome arrives later. Success and
 * failure are only written to the debug log; the caller never learns the result.
 */
package com.valvitor.syvitro.app.services.kinesis;

import android.util.Log;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.kinesis.interfaces.IKinesisEvent;
import com.valvitor.syvitro.domain.kinesis.interfaces.IKinesisService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class KinesisService implements IKinesisService {

    private static String EVENT_DOMAIN = "Candidate";

    @Override
    public void sendEvent(String eventName, IKinesisEvent event) {
        if (event == null) return; // a pager page swiped to before its offer loaded has no event yet
        IAPIService restService= App.restClient.getApiService();

        // The event is serialized with toJson before the request is queued, so later changes to
        // the event object do not affect this send.
        restService.sendKinesisEvent(EVENT_DOMAIN, eventName, event.toJson(), new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                Log.d("KinesisSuccess", s);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Log.d("KinesisFailure", retrofitError.getMessage());
            }
        });
    }
}
