/*
 * Declares the operations on one current job-offer search: picking its starting criteria from a
 * preset or a stored recent search, reading and setting its text and its location, category, city
 * and salary ids, saving it to settings, and opening the listing screen with it. The id-to-name
 * maps passed to the set...s methods supply the display names for the chosen ids. Page, sort field
 * and origin belong to the separate search parameters instead.
 */
package com.valvitor.syvitro.app.search.services;

import android.app.Activity;

import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.crosscutting.enums.OfferSearchEnum;
import com.valvitor.syvitro.domain.entities.ISearchParams;

import java.util.Date;
import java.util.Map;

public interface IOfferSearchService {
    void sendNewOfferSearch(Date startDate);

    void resetOfferSearches();

    void initialize(OfferSearchEnum initializer);

    void initialize(int id);

    void initializeForNewSearch(int id);

    void saveSearchOnLocalStorage();

    void saveSearchTextOnLocalStorage();

    void setSalaries(Map<Integer, String> salaries);

    void setCities(Map<Integer, String> cities);

    void setCategories(Map<Integer, String> categories);

    void setLocations(Map<Integer, String> locations);

    int getLocationId();

    int getCategoryId();

    int getCityId();

    int getSalaryId();

    String getSearchText();

    void setSearchText(String text);

    void setDateLastSearch(Date date);

    void setPublishedSince(Date today);

    void setCategoryId(int id);

    void setSalaryId(int id);

    void setLocationId(int id);

    void setCityId(int id);

    void goToJobOfferListing(Activity activity, int orderBy, String registerOfferSearches);

    ISearchParams getSearchParams();

    void setPage(int page);

    void setSortField(String field);

    ISearchParams loadFromIntent(IIntentExtrasService intentExtrasService);

    String getPortal();

    void setSearchFrom(String searchFrom);

    String getSearchFrom();
}
