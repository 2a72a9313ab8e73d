/*
 * Keeps the user's recent job searches in a local ActiveAndroid table ordered by dateLastSearch.
 * storeSearchData saves a search as the newest entry, reusing the id of a stored search with the
 * same filters, and the base class then trims the table to the stack size. getAsyncFromDomain
 * reads back the newest searches and sends their parameters to the server to ask for new offers.
 * updateNewJobs writes the returned counts row by row.
 */
package com.valvitor.syvitro.app.search.repository;

import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.data.entities.SearchParams;
import com.valvitor.syvitro.data.entities.TotalLastSearch;
import com.valvitor.syvitro.domain.searches.services.RecentSearchesDomainService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The user's recent searches, stored with ActiveAndroid, newest by dateLastSearch first.
 */
public class RecentSearchRepository extends ModelRepository<OfferSearch> {

    /**
     * This column orders the stack when storeItem trims old rows, and it also picks the newest
     * searches to refresh.
     */
    private static final String ORDER_FIELD = "dateLastSearch";

    public RecentSearchRepository() {
        super(OfferSearch.class);
    }

    /**
     * Stores the search as the newest one; a stored search with the same filters is replaced.
     */
    public OfferSearch storeSearchData(OfferSearch searchData, RepositoryStackOptions options) {
        // A null search text is matched as empty, and the query wraps the column in IFNULL, so a
        // stored null and an empty text count as the same search.
        String text = searchData.getSearchText() == null ? "" : searchData.getSearchText();
        OfferSearch stored = new Select().from(OfferSearch.class)
                .where("IFNULL(searchText, '') = ?", text)
                .where("locationId = ?", searchData.getLocationId())
                .where("cityId = ?", searchData.getCityId())
                .where("categoryId = ?", searchData.getCategoryId())
                .where("salaryId = ?", searchData.getSalaryId())
                .where("contractTypeId = ?", searchData.getContractTypeId())
                .where("employmentTypeId = ?", searchData.getEmploymentTypeId())
                .where("publicationDateId = ?", searchData.getPublicationDateId())
                .executeSingle();
        if (stored != null) {
            searchData.setAaId(stored.getId());
        }
        searchData.setDateLastSearch(new Date());
        // A search that has just been run starts again with zero new jobs.
        searchData.setTotalNewJobs(0);
        return storeItem(searchData, options, ORDER_FIELD);
    }

    public void updateLastSearchDate(long id, Date date) {
        new Update(OfferSearch.class).set("dateLastSearch = ?", date).where("Id = ?", id).execute();
    }

    public void updateNewJobs(List<TotalLastSearch> totals) {
        if (totals == null) {
            return;
        }
        for (TotalLastSearch total : totals) {
            new RecentSearchesSaveRepository().updateNewJobs(total.id, total.total);
        }
    }

    /**
     * Asks the server for the new offers of the shown recent searches; the answer arrives as a
     * RecentSearchesLoadedEvent.
     */
    public void getAsyncFromDomain() {
        List<SearchParams> params = new ArrayList<>();
        // The limit comes from the stored setting new_recent_visible_elements, so only that many
        // of the newest searches, ordered DESC, are refreshed.
        for (OfferSearch offerSearch : getAllItemsWithLimit(App.settingsService.getStoredParamInt("new_recent_visible_elements"), ORDER_FIELD, "DESC")) {
            SearchParams searchParams = new SearchParams();
            offerSearch.fillSearchParams(searchParams);
            params.add(searchParams);
        }
        new RecentSearchesDomainService().call(App.settingsService.getPortalId(), params);
    }
}
