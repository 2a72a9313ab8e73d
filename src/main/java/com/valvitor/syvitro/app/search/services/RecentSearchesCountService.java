/*
 * Counts the stored recent searches that match a model by passing the model unchanged to a
 * RecentSearchesRepository owned by this instance.
 */
package com.valvitor.syvitro.app.search.services;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.app.search.repository.IRecentSearchesRepository;
import com.valvitor.syvitro.app.search.repository.RecentSearchesRepository;

public class RecentSearchesCountService implements IRecentSearchesCountService {
    private final IRecentSearchesRepository recentSearchesRepository = new RecentSearchesRepository();

    /**
     * The repository decides which fields make a match.
     */
    @Override
    public int count(final OfferSearch model) {
        return recentSearchesRepository.count(model);
    }
}
