/*
 * Turns the Retrofit result of a language search into events on the shared event bus, so the
 * outcome is read by subscribing to LanguagesFoundEvent.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.domain.entities.Language;
import com.valvitor.syvitro.domain.events.LanguagesFoundEvent;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CandidateFindLanguageCallback extends BaseCallback<PaginatedListResult<Language>> implements ICandidateFindLanguageCallback
{
    public CandidateFindLanguageCallback() {
        super("CandidateServiceFindLanguage", "findLanguages()");
    }

    @Override
    public void success(final PaginatedListResult<Language> languages, final Response response) {
        // Success posts the page of languages as received, without checking the HTTP status.
        eventBus.post(LanguagesFoundEvent.createSuccesEvent(languages));
    }

    @Override
    public void failure(final RetrofitError error) {
        // The base failure handling runs before the failure event is posted, so its work is done
        // by the time subscribers react.
        super.failure(error);
        eventBus.post(LanguagesFoundEvent.createFailureEvent());
    }
}
