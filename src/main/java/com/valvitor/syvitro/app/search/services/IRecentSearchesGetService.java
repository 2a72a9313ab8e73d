package com.valvitor.syvitro.app.search.services;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;

/**
 * Declares lookups of stored recent searches by numeric id, by matching criteria, and the last
 * search to show.
 */
public interface IRecentSearchesGetService {
    OfferSearch get(int id);

    OfferSearch getLastSearchToShow();

    OfferSearch get(OfferSearch model);
}
