package com.valvitor.syvitro.crosscutting.commons.baseInterfaces;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;

import java.util.Date;

/**
 * Presenter holding an OfferSearch instance, with basic functions like pagination.
 */
public interface BaseOfferSearchPresenter<T> extends BaseJavaPresenter<T> {

    /**
     * Use this method in order to save the given search
     *
     * @param search an object with all information for save
     */
    void saveSearch(final OfferSearch search);

    /**
     * Use this method to get a clone of OfferSearch and use it safely
     *
     * @return an OfferSearch clone
     */
    OfferSearch getClonedSearchData();

    /**
     * Use this method to get the original search data
     *
     * @return an OfferSearch object
     */
    OfferSearch getOriginalSearchData();

    /**
     * Use this method to set OfferSearch data if needed
     *
     * @param searchData associated searchData
     */
    void setSearchData(OfferSearch searchData);

    /**
     * Use this method in order to set current page for presenter
     *
     * @param page the current page
     */
    void setCurrentPage(int page);

    /**
     * Use this method in order to get current page for presenter
     *
     * @return an int with actual page value
     */
    int getCurrentPage();

    /**
     * Use this method in order to retrieve pagination offset.
     *
     * @return an int with pagination offset
     */
    int getPaginationOffset();

    /**
     * Use this method in order to retrieve how many items are shown per page
     *
     * @return an integer with some value
     */
    int getItemsPerPage();

    /**
     * Use this method in order to update the date of the search data
     *
     * @param fechaOfertaDate the date to search upon
     */
    void updateSearchDataDate(Date fechaOfertaDate);
}
