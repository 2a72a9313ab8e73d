/*
 * Forwards lookups to a RecentSearchesRepository owned by this instance, with no checks or
 * caching, so whatever it returns, including null, reaches the caller.
 */
package com.valvitor.syvitro.app.search.services;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.app.search.repository.IRecentSearchesRepository;
import com.valvitor.syvitro.app.search.repository.RecentSearchesRepository;

public class RecentSearchesGetService implements IRecentSearchesGetService {
    private final IRecentSearchesRepository recentSearchesRepository = new RecentSearchesRepository();

    /**
     * RecentSearchesService uses a positive id from this result as its pruning cutoff.
     */
    @Override
    public OfferSearch getLastSearchToShow() {
        return recentSearchesRepository.getLastSearchToShow();
    }

    /**
     * Matches by criteria; the save service uses it to find an earlier copy of the same search.
     */
    @Override
    public OfferSearch get(final OfferSearch offerSearch) {
        return recentSearchesRepository.get(offerSearch);
    }

    @Override
    public OfferSearch get(final int id) {
        return recentSearchesRepository.get(id);
    }
}
