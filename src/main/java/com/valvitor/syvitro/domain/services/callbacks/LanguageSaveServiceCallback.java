/*
 * Turns the outcome of a language save request into a LanguageSavedEvent on the inherited event
 * bus: true on success, false on failure.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.domain.events.LanguageSavedEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LanguageSaveServiceCallback extends BaseCallback<String> implements ILanguageSaveServiceCallback {


    public LanguageSaveServiceCallback() {
        super("LanguageSaveService", "save()");
    }

    @Override
    public void success(String s, Response response) {
        eventBus.post(new LanguageSavedEvent(true));
    }

    @Override
    public void failure(RetrofitError error) {
        // Base failure handling runs before the false event is posted.
        super.failure(error);
        eventBus.post(new LanguageSavedEvent(false));
    }
}
