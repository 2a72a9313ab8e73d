package com.valvitor.syvitro.app.search.services;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.domain.entities.TotalLastSearch;

/**
 * Declares writing recent searches: saving a new one, updating a stored match's dates, and
 * recording its total of new jobs.
 */
public interface IRecentSearchesSaveService {
    void updateTotalNewJobs(TotalLastSearch totalLastSearch);

    void save(OfferSearch offerSearch);

    void update(OfferSearch offerSearch);
}
