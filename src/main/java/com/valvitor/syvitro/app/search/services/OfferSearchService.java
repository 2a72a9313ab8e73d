/*
 * Keeps one process-wide current job-offer search and passes it between the preset initializer,
 * the recent-searches store, app settings and the event bus. A search is picked by an initialize
 * overload, getSearchParams or resetOfferSearches. It is then edited through the id and text
 * setters, which also look up display names in the tables passed to setLocations and its siblings.
 * The text, id, date and portal accessors dereference offerSearch directly, so a non-null search
 * must be set first.
 */
package com.valvitor.syvitro.app.search.services;

import android.app.Activity;
import android.content.Intent;

import com.syvitro.library.crosscutting.EventBus;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.activities.JobOfferListingActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.search.IOfferSearchInitializer;
import com.valvitor.syvitro.app.search.OfferSearchInitializer;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.app.search.events.NewSearchEvent;
import com.valvitor.syvitro.app.search.events.UpdateSearchEvent;
import com.valvitor.syvitro.crosscutting.enums.OfferSearchEnum;
import com.valvitor.syvitro.crosscutting.utils.DateUtils;
import com.valvitor.syvitro.crosscutting.utils.IDateUtils;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.entities.ISearchParams;
import com.valvitor.syvitro.domain.entities.SearchParams;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class OfferSearchService implements IOfferSearchService {
    protected OfferSearch offerSearch;
    private String searchFrom;
    /**
     * When true, initialize(OfferSearchEnum) and getSearchParams keep the current search instead
     * of rebuilding it from a preset.
     */
    private boolean parametersLoadedByIntent = false;

    /**
     * Id-to-name tables that turn selected ids into display text; they start empty, so a lookup
     * made before the setters run yields an empty name.
     */
    private Map<Integer, String> locations = new LinkedHashMap<>();
    private Map<Integer, String> categories = new LinkedHashMap<>();
    private Map<Integer, String> cities = new LinkedHashMap<>();
    private Map<Integer, String> salaries = new LinkedHashMap<>();

    protected final IRecentSearchesService recentSearchesService = new RecentSearchesService();
    protected final IDateUtils dateUtils = new DateUtils();
    /**
     * Holds page, sort field and origin; getSearchParams also fills it with the current search's
     * criteria.
     */
    protected ISearchParams searchParams = new SearchParams();
    protected IOfferSearchInitializer offerSearchInitializer = OfferSearchInitializer.getInstance();
    protected EventBus eventBus = EventBus.getInstance();

    private static OfferSearchService instance = null;

    protected OfferSearchService() {
        parametersLoadedByIntent = false;
    }

    public static OfferSearchService getInstance() {
        if (instance == null) {
            instance = new OfferSearchService();
        }

        return instance;
    }

    /**
     * Replaces the current search with the initializer's preset for the given value, unless the
     * intent flag is set.
     */
    @Override
    public void initialize(final OfferSearchEnum offerSearchEnum) {
        if (!parametersLoadedByIntent) {
            offerSearch = offerSearchInitializer.getOfferSearch(offerSearchEnum);
        }
    }

    /**
     * The store's result becomes the current search as is, including null, which the id and text
     * accessors would then dereference.
     */
    @Override
    public void initialize(final int id) {
        offerSearch = recentSearchesService.get(id);
    }

    /**
     * Does the same load as initialize(int), but also zeroes the loaded record's new-jobs count
     * and saves it at once; the null check skips an id with no stored match.
     */
    @Override
    public void initializeForNewSearch(final int id) {
        offerSearch = recentSearchesService.get(id);
        if (offerSearch != null) {
            offerSearch.setTotalNewJobs(0);
            offerSearch.save();
        }
    }

    /**
     * Builds the intent, then saves the search and posts NewSearchEvent before starting the
     * activity, so settings are already written when the listing screen starts.
     */
    @Override
    public void goToJobOfferListing(final Activity activity, final int orderBy, final String searchFrom) {
        Intent intent = getSearchIntent(activity, orderBy, searchFrom);
        saveSearchOnLocalStorage();
        activity.startActivity(intent);
    }

    @Override
    public void saveSearchOnLocalStorage() {
        if (offerSearch != null) {
            storeSearch();
            eventBus.post(new NewSearchEvent(offerSearch));
        }
    }

    /**
     * reset_search is always true. FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an
     * existing listing activity in the task instead of stacking another one on top.
     */
    protected Intent getSearchIntent(final Activity activity, final int orderBy, final String searchFrom) {
        Intent intent = new Intent(activity, JobOfferListingActivity.class);
        intent.putExtra("reset_search", true);
        intent.putExtra("initial_sort", orderBy);
        intent.putExtra("search_from", searchFrom);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

    /**
     * Unless parameters came from an intent, every call replaces the current search with the All
     * preset and copies its criteria into the same searchParams object.
     */
    @Override
    public ISearchParams getSearchParams() {
        if (!parametersLoadedByIntent) {
            offerSearch = offerSearchInitializer.getOfferSearch(OfferSearchEnum.All);
            offerSearch.fillSearchParams(searchParams);
        }

        return searchParams;
    }

    /**
     * Writes the five criteria from the intent extras into settings under the same keys that
     * storeSearch uses; the current search and searchParams are not touched.
     */
    @Override
    public ISearchParams loadFromIntent(final IIntentExtrasService intentExtrasService) {
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_SEARCHTEXT", intentExtrasService.getSearchText());
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_LOCATIONID", intentExtrasService.getLocationId());
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_CATEGORYID", intentExtrasService.getCategoryId());
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_SALARYID", intentExtrasService.getSalaryId());
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_CITYID", intentExtrasService.getCityId());

        return null;
    }

    /**
     * Switches to the Empty preset, wipes every stored recent search, then writes the empty
     * criteria to settings. storeSearch must come after the assignment because it reads
     * offerSearch.
     */
    @Override
    public void resetOfferSearches() {
        offerSearch = offerSearchInitializer.getOfferSearch(OfferSearchEnum.Empty);

        recentSearchesService.deleteAll();
        storeSearch();
    }

    /**
     * The caller must ensure offerSearch is non-null. Published-since is stored as a DateUtils
     * time string, and the last-search date as epoch milliseconds.
     */
    private void storeSearch() {
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_SEARCHTEXT", offerSearch.getSearchText());
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_LOCATIONID", offerSearch.getLocationId());
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_CATEGORYID", offerSearch.getCategoryId());
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_SALARYID", offerSearch.getSalaryId());
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_CITYID", offerSearch.getCityId());
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_PUBLISHED_SINCE", DateUtils.getTimeString(offerSearch.getPublishedSince()));

        // A missing last-search date is written as 0 rather than skipped, so an earlier value does
        // not linger: a search with no date stores search_date_last_search = 0.
        long time = 0;
        if (offerSearch.getDateLastSearch() != null) {
            final Date date = offerSearch.getDateLastSearch();
            time = date.getTime();
        }

        App.settingsService.storeParam("search_date_last_search", time);
    }

    /**
     * Replaces the table and re-resolves the current search's location name against it, which
     * refreshes a name chosen before the table arrived; categories, cities and salaries follow the
     * same pattern.
     */
    @Override
    public void setLocations(Map<Integer, String> locations) {
        this.locations = locations;

        if (offerSearch != null) {
            setLocation(offerSearch.getLocationId());
        }
    }

    @Override
    public void setCategories(Map<Integer, String> categories) {
        this.categories = categories;

        if (offerSearch != null) {
            setCategory(offerSearch.getCategoryId());
        }
    }

    @Override
    public void setCities(Map<Integer, String> cities) {
        this.cities = cities;
        if (offerSearch != null) {
            setCity(offerSearch.getCityId());
        }
    }

    @Override
    public void setSalaries(Map<Integer, String> salaries) {
        this.salaries = salaries;
        if (offerSearch != null) {
            setSalary(offerSearch.getSalaryId());
        }
    }

    @Override
    public String getSearchText() {
        return offerSearch.getSearchText();
    }

    @Override
    public void setSearchText(final String searchText) {
        offerSearch.setSearchText(searchText);
    }

    /**
     * Sets the id and then its display name. For example, id 3 with locations {3 -> North} names
     * the location North, while an id missing from the table gives an empty name.
     */
    @Override
    public void setLocationId(final int locationId) {
        offerSearch.setLocationId(locationId);
        setLocation(locationId);
    }

    @Override
    public void setCategoryId(final int categoryId) {
        offerSearch.setCategoryId(categoryId);
        setCategory(categoryId);
    }

    @Override
    public void setSalaryId(final int salaryId) {
        offerSearch.setSalaryId(salaryId);
        setSalary(salaryId);
    }

    @Override
    public void setCityId(final int cityId) {
        offerSearch.setCityId(cityId);
        setCity(cityId);
    }

    private void setLocation(int locationId) {
        String location = getListSentence(locationId, locations);

        if (offerSearch != null) {
            offerSearch.setLocation(location);
        }
    }

    private void setCategory(int categoryId) {
        String category = getListSentence(categoryId, categories);

        if (offerSearch != null) {
            offerSearch.setCategory(category);
        }
    }

    private void setSalary(int salaryId) {
        String salary = getListSentence(salaryId, salaries);

        if (offerSearch != null) {
            offerSearch.setSalary(salary);
        }
    }

    private void setCity(int cityId) {
        String city = getListSentence(cityId, cities);

        if (offerSearch != null) {
            offerSearch.setCity(city);
        }
    }

    /**
     * Returns the table's name for a valid id, or else an empty string; a valid id mapped to null
     * still returns null.
     */
    private String getListSentence(int id, final Map<Integer, String> list) {
        String nameSentence = "";

        if (isIdValid(id, list)) {
            nameSentence = list.get(id);
        }

        return nameSentence;
    }

    /**
     * A table entry alone is not enough: the table must be non-null and contain the id, and the id
     * must pass ValidationParams.isGreaterThanZero.
     */
    private boolean isIdValid(final int id, final Map<Integer, String> list) {
        return list != null && list.containsKey(id) && ValidationParams.isGreaterThanZero(id);
    }

    @Override
    public int getLocationId() {
        return offerSearch.getLocationId();
    }

    @Override
    public int getCategoryId() {
        return offerSearch.getCategoryId();
    }

    @Override
    public int getSalaryId() {
        return offerSearch.getSalaryId();
    }

    @Override
    public int getCityId() {
        return offerSearch.getCityId();
    }

    /**
     * Page and sort field live on searchParams, not on the current search, so storeSearch does not
     * save them.
     */
    @Override
    public void setPage(final int page) {
        searchParams.setPage(page);
    }

    /**
     * Changes only the in-memory search; nothing is saved until saveSearchOnLocalStorage or
     * goToJobOfferListing runs.
     */
    @Override
    public void setDateLastSearch(final Date date) {
        offerSearch.setDateLastSearch(date);
    }

    @Override
    public void setPublishedSince(final Date today) {
        offerSearch.setPublishedSince(today);
    }

    @Override
    public void setSortField(final String sortField) {
        searchParams.setSortFields(sortField);
    }

    @Override
    public String getPortal() {
        return offerSearch.getPortal();
    }

    @Override
    public void saveSearchTextOnLocalStorage() {
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_SEARCHTEXT", offerSearch.getSearchText());
    }

    /**
     * Uses the date only when dateUtils.isCorrect accepts it; otherwise the search stays unchanged
     * and nothing is posted. Unlike saveSearchOnLocalStorage, this posts UpdateSearchEvent and
     * writes no settings.
     */
    @Override
    public void sendNewOfferSearch(final Date dateLastSearch) {
        if (dateUtils.isCorrect(dateLastSearch)) {
            offerSearch.setDateLastSearch(dateLastSearch);
            eventBus.post(new UpdateSearchEvent(offerSearch));
        }
    }

    /**
     * The origin is kept on searchParams; the value passed to goToJobOfferListing goes only into
     * the intent.
     */
    @Override
    public void setSearchFrom(final String searchFrom) {
        searchParams.setSearchFrom(searchFrom);
    }

    @Override
    public String getSearchFrom() {
        return searchParams.getSearchFrom();
    }
}
