/*
 * Acts as a facade over the get, delete, save, list and count services for recent searches, and as
 * the bridge to the domain layer. save stores a search and then prunes every record older than the
 * last search to show. getAsyncFromDomain turns each stored search into SearchParams and passes
 * them, with the portal id, to RecentSearchesDomainService. updateNewJobsById applies the
 * per-search totals of new jobs and posts RecentSearchesUpdatedEvent.
 */
package com.valvitor.syvitro.app.search.services;

import android.support.annotation.NonNull;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.app.search.events.RecentSearchesUpdatedEvent;
import com.valvitor.syvitro.data.entities.SearchParams;
import com.valvitor.syvitro.domain.entities.TotalLastSearch;
import com.valvitor.syvitro.domain.searches.services.RecentSearchesDomainService;

import java.util.ArrayList;
import java.util.List;

public class RecentSearchesService implements IRecentSearchesService, ILoggable {
    public static final String TAG = "RecentSearches";
    public static final String CLASS = "Service";

    /**
     * Each facade builds its own helpers, and each helper builds its own repository.
     */
    private IRecentSearchesGetService recentSearchesGetService = new RecentSearchesGetService();
    private IRecentSearchesDeleteService recentSearchesDeleteService = new RecentSearchesDeleteService();
    private IRecentSearchesSaveService recentSearchesSaveService = new RecentSearchesSaveService();
    private IRecentSearchesListService recentSearchesListService = new RecentSearchesListService();
    private IRecentSearchesCountService recentSearchesCountService = new RecentSearchesCountService();

    private RecentSearchesDomainService recentSearchesService = new RecentSearchesDomainService();

    @Override
    public void save(final OfferSearch model) {
        recentSearchesSaveService.save(model);

        // Fetched after the save, so the newly stored record is taken into account when choosing
        // the cutoff.
        OfferSearch lastSearchToShow = recentSearchesGetService.getLastSearchToShow();

        // Prune searches older than the oldest one still shown
        if (lastSearchToShow != null && lastSearchToShow.getId() > 0) {
            log.i(TAG, CLASS, "save", "Must delete all jobs with ID less than: " + lastSearchToShow.getId());
            // For example, if the last search to show has id 40, records with ids below 40 are
            // removed and those from 40 on are kept.
            recentSearchesDeleteService.deleteLessThan(lastSearchToShow.getId());
        }
    }

    @Override
    public int count(final OfferSearch model) {
        return recentSearchesCountService.count(model);
    }

    @Override
    public void deleteAll() {
        recentSearchesDeleteService.delete();
    }

    @Override
    public void update(final OfferSearch model) {
        recentSearchesSaveService.update(model);
    }

    /**
     * A null list does nothing. Any other list, even an empty one, posts
     * RecentSearchesUpdatedEvent once after all totals are applied, and the save service skips
     * entries that are null or have non-positive ids.
     */
    @Override
    public void updateNewJobsById(final List<TotalLastSearch> totalLastSearchesFromDomain) {
        if (totalLastSearchesFromDomain != null) {
            for (final TotalLastSearch totalLastSearch : totalLastSearchesFromDomain) {
                recentSearchesSaveService.updateTotalNewJobs(totalLastSearch);
            }

            eventBus.post(new RecentSearchesUpdatedEvent());
        }
    }

    /**
     * The int id widens to long for the delete service.
     */
    @Override
    public void delete(final int id) {
        recentSearchesDeleteService.delete(id);
    }

    @Override
    public List<OfferSearch> list() {
        return recentSearchesListService.list();
    }

    @Override
    public OfferSearch get(final int id) {
        return recentSearchesGetService.get(id);
    }

    /**
     * Skips the domain call entirely when there are no stored searches or the conversion yields
     * none.
     */
    @Override
    public void getAsyncFromDomain() {
        int portalId = App.settingsService.getPortalId();
        List<SearchParams> searchParams = getSearchSpecifications();

        if (searchParams != null && searchParams.size() > 0) {
            recentSearchesService.call(portalId, searchParams);
        }
    }

    /**
     * Each stored search fills a new SearchParams. An exception is logged and the params built so
     * far are returned, so a failure partway through yields a partial list.
     */
    private List<SearchParams> getSearchSpecifications() {
        List<SearchParams> searchParameters = new ArrayList<>();

        try {
            List<OfferSearch> offerSearches = getOfferSearches();

            if (offerSearches.size() > 0) {
                SearchParams searchParam;
                for (OfferSearch offerSearch : offerSearches) {
                    searchParam = new SearchParams();
                    offerSearch.fillSearchParams(searchParam);
                    searchParameters.add(searchParam);
                }
            }
        } catch (Exception e) {
            log.i(TAG, CLASS, "getSearchSpecifications. Exception: " + e.getMessage());
        }

        return searchParameters;
    }

    @NonNull
    private List<OfferSearch> getOfferSearches() {
        IRecentSearchesService recentSearchesService = new RecentSearchesService();
        List<OfferSearch> offerSearches = recentSearchesService.list();

        if (offerSearches == null) {
            offerSearches = new ArrayList<>();
        }

        return offerSearches;
    }
}
