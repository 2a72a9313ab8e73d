/*
 * Declares one facade over storing, reading, listing, counting and deleting recent searches that
 * can also emit events. getAsyncFromDomain hands the stored searches to the domain layer, and
 * updateNewJobsById applies the per-search totals of new jobs.
 */
package com.valvitor.syvitro.app.search.services;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.domain.entities.TotalLastSearch;

import java.util.List;

public interface IRecentSearchesService extends IEventEmitter {
    void save(OfferSearch model);

    OfferSearch get(int id);

    void delete(int id);

    void deleteAll();

    void update(OfferSearch model);

    List<OfferSearch> list();

    void getAsyncFromDomain();

    int count(OfferSearch model);

    void updateNewJobsById(List<TotalLastSearch> totalLastSearchesFromDomain);
}
