/*
 * Carries the paginated offers result of a matches load, stored as given and returned unchanged by
 * getMatches.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.data.entities.response.OffersPaginatedListResult;

public class MatchesLoadedEvent {

    private OffersPaginatedListResult matches;

    public MatchesLoadedEvent(OffersPaginatedListResult matches) {
        this.matches = matches;
    }

    public OffersPaginatedListResult getMatches() {
        return matches;
    }
}
