/*
 * Posts a MatchViewedEvent with the position given to setPosition once a viewed-match request
 * succeeds; failure is not overridden, so it gets only the inherited handling.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.domain.events.MatchViewedEvent;
import com.valvitor.syvitro.domain.services.MatchesService;

import retrofit.client.Response;

public class MatchViewedCallback extends BaseCallback<String> implements IMatchViewedCallback {
    private int position;

    public MatchViewedCallback() {
        super(MatchesService.TAG, "viewedMatch()");
    }


    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void success(String stringResponse, Response response) {
        eventBus.post(new MatchViewedEvent(position));
    }
}
