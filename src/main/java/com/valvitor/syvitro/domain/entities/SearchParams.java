/*
 * Holds the filters of a job search (query text, location, category, city and salary ids, sort
 * fields, origin, and two dates) on top of the paging state inherited from SearchParamsBase, and
 * exposes each through the ISearchParams getters and setters. The constructor replaces the base
 * paging values of 0 with page 1, 20 items per page and a threshold of 5, so a new instance is
 * ready for a first request. Text and id filters start as empty strings and 0 rather than null, so
 * their getters return non-null values until a caller sets null.
 */
package com.valvitor.syvitro.domain.entities;

import java.util.Date;

public class SearchParams extends SearchParamsBase implements ISearchParams {

    /**
     * Page size the constructor writes into the base class; a caller can still change it with
     * setItemsPerPage.
     */
    public static final int DEFAULT_ITEMS_PER_PAGE = 20;
    /**
     * Value the constructor stores as remainingItemsToCallNextPage in the base class.
     */
    public static final int DEFAULT_REMAINING_ITEMS_TO_CALL_NEXT_PAGE = 5;

    /**
     * An id of 0 and these 0 or empty defaults mean no value has been set yet.
     */
    private long id = 0;
    private String query = "";
    private Integer locationIds = 0;
    private Integer categoryIds = 0;
    private Integer cityIds = 0;
    private Integer salaryIds = 0;

    private String sortFields = "";
    private String searchFrom = "";

    /**
     * Unlike the other fields, both dates have no default and stay null until set.
     */
    private Date dateLastSearch; //fecha de ultima actualizacion de la busqueda en las busquedas recientes
    private Date publishedSince; //trabajos publicados desde esta fecha

    /**
     * Runs after the base constructor, so for example new SearchParams().getPage() returns 1, not
     * 0.
     */
    public SearchParams() {
        setPage(1);
        setItemsPerPage(DEFAULT_ITEMS_PER_PAGE);
        setRemainingItemsToCallNextPage(DEFAULT_REMAINING_ITEMS_TO_CALL_NEXT_PAGE);
    }

    @Override
    public String getQuery() {
        return this.query;
    }

    @Override
    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public Integer getLocationIds() {
        return this.locationIds;
    }

    @Override
    public void setLocationIds(Integer locationIds) {
        this.locationIds = locationIds;
    }

    @Override
    public Integer getCategoryIds() {
        return this.categoryIds;
    }

    @Override
    public void setCategoryIds(Integer categoryIds) {
        this.categoryIds = categoryIds;
    }

    @Override
    public Integer getCityIds() {
        return this.cityIds;
    }

    @Override
    public void setCityIds(Integer cityIds) {
        this.cityIds = cityIds;
    }

    @Override
    public Integer getSalaryIds() {
        return this.salaryIds;
    }

    @Override
    public void setSalaryIds(Integer salaryIds) {
        this.salaryIds = salaryIds;
    }

    @Override
    public Date getPublishedSince() {
        return this.publishedSince;
    }

    @Override
    public void setPublishedSince(Date publishedSince) {
        this.publishedSince = publishedSince;
    }

    @Override
    public String getSortFields() {
        return this.sortFields;
    }

    @Override
    public void setSortFields(String sortFields) {
        this.sortFields = sortFields;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public Date getDateLastSearch() {
        return dateLastSearch;
    }

    @Override
    public void setDateLastSearch(Date dateLastSearch) {
        this.dateLastSearch = dateLastSearch;
    }

    @Override
    public void setSearchFrom(String searchFrom) {
        this.searchFrom = searchFrom;
    }

    @Override
    public String getSearchFrom() {
        return searchFrom;
    }
}
