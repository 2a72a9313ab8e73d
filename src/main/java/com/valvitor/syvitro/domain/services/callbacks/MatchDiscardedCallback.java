/*
 * Reports a match discard by posting a MatchDiscardedEvent; the caller sets the list position
 * first so that the success event can carry it.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.domain.events.MatchDiscardedEvent;
import com.valvitor.syvitro.domain.services.MatchesService;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MatchDiscardedCallback extends BaseCallback<String> implements IMatchDiscardedCallback {

    /**
     * Position of the discarded match; it stays zero if setPosition is never called.
     */
    private int position;

    public MatchDiscardedCallback() {
        super(MatchesService.TAG, "discardMatch()");
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void success(String stringResponse, Response response) {
        eventBus.post(new MatchDiscardedEvent(true, position));
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        // The failure event carries only the false flag, with no position.
        eventBus.post(new MatchDiscardedEvent(false));
    }
}
