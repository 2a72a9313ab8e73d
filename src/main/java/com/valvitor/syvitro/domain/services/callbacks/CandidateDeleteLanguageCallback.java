/*
 * Reports the result of deleting a language as a LanguageDeletedEvent, passing the server's
 * returned id on success.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.domain.events.LanguageDeletedEvent;

import retrofit.RetrofitError;

public class CandidateDeleteLanguageCallback extends BaseCallback<String> implements ICandidateDeleteLanguageCallback {

    public CandidateDeleteLanguageCallback() {
        super("CandidateServiceDeleteLanguage", "deleteLanguage");
    }

    @Override
    public void success(String languageId, retrofit.client.Response response) {
        eventBus.post(LanguageDeletedEvent.createSuccessEvent(languageId));
    }

    @Override
    public void failure(RetrofitError error) {
        // Posts only the failure event; the base class's 401 check and logging are not run for
        // this request.
        eventBus.post(LanguageDeletedEvent.createFailureEvent());
    }
}
