/*
 * Forwards a loaded offers page to listeners as a MatchesLoadedEvent, or posts a
 * MatchesLoadedFailureEvent after the base failure handling has run.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.data.entities.response.OffersPaginatedListResult;
import com.valvitor.syvitro.domain.events.MatchesLoadedEvent;
import com.valvitor.syvitro.domain.events.MatchesLoadedFailureEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MatchesLoadedCallback extends BaseCallback<OffersPaginatedListResult> implements IMatchesLoadedCallback {

    public MatchesLoadedCallback() {
        super("MatchesService", "List()");
    }

    @Override
    public void success(OffersPaginatedListResult matchPaginatedListingResult, Response response) {
        // The result is posted as received, with no null check, so listeners get whatever Retrofit
        // passed in.
        eventBus.post(new MatchesLoadedEvent(matchPaginatedListingResult));

    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        eventBus.post(new MatchesLoadedFailureEvent());
    }
}
