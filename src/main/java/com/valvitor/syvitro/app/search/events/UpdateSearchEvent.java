/*
 * Event carrying an OfferSearch whose values changed; the search is set once at construction and
 * only read afterwards.
 */
package com.valvitor.syvitro.app.search.events;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;

public class UpdateSearchEvent {
    private OfferSearch offerSearch;

    public UpdateSearchEvent(OfferSearch offerSearch) {
        this.offerSearch = offerSearch;
    }

    public OfferSearch getOfferSearch() {
        return offerSearch;
    }
}
