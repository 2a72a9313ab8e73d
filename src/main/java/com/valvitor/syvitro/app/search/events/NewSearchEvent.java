/*
 * Event carrying an OfferSearch for a newly started search; the search is fixed at construction.
 */
package com.valvitor.syvitro.app.search.events;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;

public class NewSearchEvent {
    private OfferSearch offerSearch;

    public NewSearchEvent(OfferSearch offerSearch) {
        this.offerSearch = offerSearch;
    }

    public OfferSearch getOfferSearch() {
        return offerSearch;
    }
}
