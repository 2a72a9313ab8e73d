/*
 * Forwards each delete request unchanged to a RecentSearchesRepository owned by this instance and
 * adds no checks.
 */
package com.valvitor.syvitro.app.search.services;

import com.valvitor.syvitro.app.search.repository.IRecentSearchesRepository;
import com.valvitor.syvitro.app.search.repository.RecentSearchesRepository;

public class RecentSearchesDeleteService implements IRecentSearchesDeleteService {
    private final IRecentSearchesRepository recentSearchesRepository = new RecentSearchesRepository();

    /**
     * RecentSearchesService calls this after each save to prune older records.
     */
    @Override
    public void deleteLessThan(final long idBaseline) {
        recentSearchesRepository.deleteLessThan(idBaseline);
    }

    @Override
    public void delete(final long id) {
        recentSearchesRepository.delete(id);
    }

    /**
     * The no-argument form removes every stored search.
     */
    @Override
    public void delete() {
        recentSearchesRepository.delete();
    }
}
