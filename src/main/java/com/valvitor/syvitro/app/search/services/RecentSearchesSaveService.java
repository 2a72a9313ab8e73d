/*
 * Writes recent searches so that one set of criteria keeps a single stored record. save ignores
 * invalid input, deletes any stored record that matches the same criteria, and then stores a copy
 * of the search, so a repeated search replaces its older record. update copies only the two dates
 * onto the matching stored record. updateTotalNewJobs records a total of new jobs by record id.
 */
package com.valvitor.syvitro.app.search.services;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.app.search.IOfferSearchInitializer;
import com.valvitor.syvitro.app.search.OfferSearchInitializer;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.app.search.repository.IRecentSearchesRepository;
import com.valvitor.syvitro.app.search.repository.RecentSearchesRepository;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.entities.TotalLastSearch;

public class RecentSearchesSaveService implements IRecentSearchesSaveService, ILoggable {
    public static final String TAG = "RecentSearches";
    public static final String CLASS = "SaveService";

    private final IRecentSearchesDeleteService recentSearchesDeleteService = new RecentSearchesDeleteService();
    private final IRecentSearchesRepository recentSearchesRepository = new RecentSearchesRepository();
    private final IRecentSearchesGetService recentSearchesGetService = new RecentSearchesGetService();
    private final IOfferSearchInitializer offerSearchInitializer = OfferSearchInitializer.getInstance();

    @Override
    public void save(final OfferSearch offerSearch) {
        // Null input and searches that fail isValidToBeStored are logged and ignored.
        if (offerSearch == null || !offerSearch.isValidToBeStored()) {
            log.i(TAG, CLASS, "save", "Search not valid to be saved.");
            return;
        }

        // Removing the older match first leaves only the new record for these criteria.
        tryRemoveOlderOfferSearch(offerSearch);

        // Stores a copy made by the initializer, not the caller's object itself.
        recentSearchesRepository.save(offerSearchInitializer.getCopy(offerSearch));
        log.i(TAG, CLASS, "save", "Saving Search.");
    }

    /**
     * Only the published-since and last-search dates change on the stored match; if nothing stored
     * matches, nothing is written.
     */
    @Override
    public void update(final OfferSearch offerSearch) {
        OfferSearch searchedOfferSearch = recentSearchesGetService.get(offerSearch);

        if (existsOnLocalStorage(searchedOfferSearch)) {
            searchedOfferSearch.setPublishedSince(offerSearch.getPublishedSince());
            searchedOfferSearch.setDateLastSearch(offerSearch.getDateLastSearch());

            log.i(TAG, CLASS, "update", "Saving Search.");
            searchedOfferSearch.save();
        }
    }

    /**
     * Null input and ids that fail the positive check are ignored.
     */
    @Override
    public void updateTotalNewJobs(final TotalLastSearch totalLastSearch) {
        if (totalLastSearch != null && ValidationParams.isGreaterThanZero(totalLastSearch.id)) {
            recentSearchesRepository.updateLastSearch(totalLastSearch.id, totalLastSearch.total);
        }
    }

    private void tryRemoveOlderOfferSearch(final OfferSearch offerSearch) {
        OfferSearch searchedOfferSearch;

        // Deletes by the stored record's id, because the caller's object is matched by criteria,
        // not by id.
        if ((searchedOfferSearch = recentSearchesGetService.get(offerSearch)) != null && existsOnLocalStorage(searchedOfferSearch)) {
            recentSearchesDeleteService.delete(searchedOfferSearch.getId());
            log.i(TAG, CLASS, "tryRemoveOlderOfferSearch", "Deleting Search ID: " + searchedOfferSearch.getId());
        }
    }

    /**
     * A record counts as stored only when it is present and its id passes isGreaterThanZero.
     */
    private boolean existsOnLocalStorage(final OfferSearch searchedOfferSearch) {
        return searchedOfferSearch != null && ValidationParams.isGreaterThanZero(searchedOfferSearch.getId());
    }
}
