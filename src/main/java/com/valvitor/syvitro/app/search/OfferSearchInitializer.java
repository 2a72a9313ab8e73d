/*
 * Builds OfferSearch objects either from values stored in the app settings or by copying an
 * existing search. getOfferSearch picks how much to fill from the requested preset. Every preset
 * starts from a fresh OfferSearch, so fields a preset does not set keep their constructor
 * defaults. Stored values are read through App.settingsService and normalized by the two private
 * helpers before they reach the search, so strings come back as "" and ids as 0 when nothing
 * usable is stored.
 */
package com.valvitor.syvitro.app.search;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.crosscutting.enums.OfferSearchEnum;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

public class OfferSearchInitializer implements IOfferSearchInitializer {
    /**
     * Not a singleton: each call returns a separate, stateless instance.
     */
    public static IOfferSearchInitializer getInstance() {
        return new OfferSearchInitializer();
    }

    private OfferSearchInitializer() {
    }

    @Override
    public OfferSearch getOfferSearch(OfferSearchEnum offerSearchEnum) {
        OfferSearch search = new OfferSearch();
        // The presets grow cumulatively: MyAccount sets portal and text, Basic adds the location
        // id, and Extended and All add category, salary and city ids plus the last-search date.
        // For example, Basic with a stored location id of 7 yields the stored portal and text and
        // locationId 7, with category, salary and city left at their defaults.
        switch (offerSearchEnum) {
            case Empty:
                // Empty fills nothing from settings and only calls reset on the new search.
                search.reset();
                break;
            case MyAccount:
                fillBasicSearch(search);
                break;
            case Basic:
                fillBasicSearch(search);
                search.setLocationId(getIntegerParam("com.readarbor.syvitro.SETTING_LOCATIONID"));
                break;
            // Extended falls through to All, so both presets produce identical searches.
            case Extended:
            case All:
                fillBasicSearch(search);
                search.setLocationId(getIntegerParam("com.readarbor.syvitro.SETTING_LOCATIONID"));
                search.setCategoryId(getIntegerParam("com.readarbor.syvitro.SETTING_CATEGORYID"));
                search.setSalaryId(getIntegerParam("com.readarbor.syvitro.SETTING_SALARYID"));
                search.setCityId(getIntegerParam("com.readarbor.syvitro.SETTING_CITYID"));
                // The date is read directly and does not pass through either normalizing helper.
                search.setDateLastSearch(App.settingsService.getStoredParamDate("search_date_last_search"));
                break;
        }
        return search;
    }

    /**
     * Shared by the MyAccount, Basic, Extended and All cases, so a change here affects all four
     * presets.
     */
    private void fillBasicSearch(OfferSearch search) {
        search.setPortal(getStringParam("com.readarbor.syvitro.SETTING_PORTAL"));
        search.setSearchText(getStringParam("com.readarbor.syvitro.SETTING_SEARCHTEXT"));
    }

    @Override
    public OfferSearch getCopy(OfferSearch offerSearch) {
        // Copies twelve values field by field into a new search. Any OfferSearch field not listed
        // here keeps its default in the copy. The argument must be non-null, because its getters
        // are called directly.
        OfferSearch search = new OfferSearch();
        search.setSalaryId(offerSearch.getSalaryId());
        search.setSalary(offerSearch.getSalary());
        search.setCityId(offerSearch.getCityId());
        search.setCity(offerSearch.getCity());
        search.setLocationId(offerSearch.getLocationId());
        search.setLocation(offerSearch.getLocation());
        search.setCategoryId(offerSearch.getCategoryId());
        search.setCategory(offerSearch.getCategory());
        search.setPortal(offerSearch.getPortal());
        search.setSearchText(offerSearch.getSearchText());
        search.setPublishedSince(offerSearch.getPublishedSince());
        search.setDateLastSearch(offerSearch.getDateLastSearch());

        return search;
    }

    /**
     * When ValidationParams.isEmptyString flags the stored value, "" is returned instead, so
     * callers get a string rather than whatever the settings returned.
     */
    private String getStringParam(String param) {
        String value = App.settingsService.getStoredParamString(param);
        if (ValidationParams.isEmptyString(value))
            value = "";
        return value;
    }

    /**
     * Whenever isGreaterThanZero returns false for the stored value, 0 is returned. This makes 0
     * the single "not set" id seen by the search setters.
     */
    private int getIntegerParam(String param) {
        int value = App.settingsService.getStoredParamInt(param);
        if (!ValidationParams.isGreaterThanZero(value))
            value = 0;
        return value;
    }
}
