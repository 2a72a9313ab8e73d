/*
 * Job search parameters: query, filter ids, dates, sort and source, plus type filters. Paging
 * state is inherited from SearchParamsBase. The constructor replaces the base paging defaults with
 * page 1, 20 items per page and a threshold of 5 remaining items. All accessors here just read or
 * write their field.
 */
package com.valvitor.syvitro.data.entities;

import java.util.Date;

public class SearchParams extends SearchParamsBase implements ISearchParams {
    /**
     * Default for the threshold in remainingItemsToCallNextPage. It is only a stored number here,
     * and how it is used lies with the caller.
     */
    public static final int DEFAULT_REMAINING_ITEMS_TO_CALL_NEXT_PAGE = 5;
    public static final int DEFAULT_ITEMS_PER_PAGE = 20;
    private long id = 0L;
    private String query = "";
    /**
     * Filter ids start at 0, and strings start empty rather than null.
     */
    private Integer locationIds = 0;
    private Integer categoryIds = 0;
    private Integer cityIds= 0;
    private Integer salaryIds = 0;
    /**
     * Both dates stay null until set.
     */
    private Date publishedSince;
    private String sortFields = "";
    private Date dateLastSearch;
    private String searchFrom = "";
    /**
     * These three start null, unlike the other filters. Their getters return null until the int
     * setters are called, and each setter boxes its int.
     */
    private Integer contractTypeId;
    private Integer employmentTypeId;
    private Integer publicationTypeId;


    /**
     * Without these calls the base defaults would leave page and itemsPerPage at 0.
     */
    public SearchParams() {
        setPage(1);
        setItemsPerPage(DEFAULT_ITEMS_PER_PAGE);
        setRemainingItemsToCallNextPage(DEFAULT_REMAINING_ITEMS_TO_CALL_NEXT_PAGE);
    }

    @Override
    public String getQuery() {
        return query;

    }

    @Override
    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public Integer getLocationIds() {
        return locationIds;
    }

    @Override
    public void setLocationIds(Integer locationIds) {
        this.locationIds = locationIds;
    }

    @Override
    public Integer getCategoryIds() {
        return categoryIds;
    }

    @Override
    public void setCategoryIds(Integer categoryIds) {
        this.categoryIds = categoryIds;
    }

    @Override
    public Integer getCityIds() {
        return cityIds;
    }

    @Override
    public void setCityIds(Integer cityIds) {
        this.cityIds = cityIds;
    }

    @Override
    public Integer getSalaryIds() {
        return salaryIds;
    }

    @Override
    public void setSalaryIds(Integer salaryIds) {
        this.salaryIds = salaryIds;
    }

    @Override
    public Date getPublishedSince() {
        return publishedSince;
    }

    @Override
    public void setPublishedSince(Date publishedSince) {
        this.publishedSince = publishedSince;
    }

    @Override
    public String getSortFields() {
        return sortFields;
    }

    @Override
    public void setSortFields(String sortFields) {
        this.sortFields = sortFields;
    }

    @Override
    public long getId() {
        return id;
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

    @Override
    public void setContractTypeId(int contractTypeId) {
        this.contractTypeId = contractTypeId;
    }

    @Override
    public Integer getContractTypeId() {
        return contractTypeId;
    }

    @Override
    public void setEmploymentTypeId(int employmentType) {
        this.employmentTypeId = employmentType;
    }

    @Override
    public Integer getEmploymentTypeId() {
        return employmentTypeId;
    }

    /**
     * Stores into publicationTypeId. The interface names it a publication date id, and both names
     * refer to this one field.
     */
    @Override
    public void setPublicationDateId(int publicationDateId) {
        this.publicationTypeId = publicationDateId;
    }

    @Override
    public Integer getPublicationDateId() {
        return publicationTypeId;
    }


}
