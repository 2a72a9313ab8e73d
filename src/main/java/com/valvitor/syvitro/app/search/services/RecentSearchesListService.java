/*
 * Returns all stored recent searches straight from a RecentSearchesRepository owned by this
 * instance.
 */
package com.valvitor.syvitro.app.search.services;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.app.search.repository.IRecentSearchesRepository;
import com.valvitor.syvitro.app.search.repository.RecentSearchesRepository;

import java.util.List;

public class RecentSearchesListService implements IRecentSearchesListService {
    private IRecentSearchesRepository recentSearchesRepository = new RecentSearchesRepository();

    /**
     * RecentSearchesService turns a null result into an empty list before iterating.
     */
    @Override
    public List<OfferSearch> list() {
        return recentSearchesRepository.list();
    }
}
