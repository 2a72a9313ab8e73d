/*
 * Extends paging with search criteria: an id, a free-text query, category, location, city and
 * salary ids, sort fields, a search origin, a publication cutoff date and the last search date.
 */
package com.valvitor.syvitro.domain.entities;

import java.util.Date;

public interface ISearchParams extends IPaginationParams {

    long getId();

    void setId(long id);

    String getQuery();

    void setQuery(String query);

    /**
     * Each of these id accessors takes and returns a single Integer.
     */
    Integer getCategoryIds();

    void setCategoryIds(Integer ids);

    Integer getLocationIds();

    void setLocationIds(Integer ids);

    Integer getCityIds();

    void setCityIds(Integer ids);

    String getSortFields();

    void setSortFields(String sortFields);

    String getSearchFrom();

    void setSearchFrom(String searchFrom);

    Integer getSalaryIds();

    void setSalaryIds(Integer salaryIds);

    Date getPublishedSince();

    void setPublishedSince(Date publishedSince);

    Date getDateLastSearch();

    void setDateLastSearch(Date dateLastSearch);
}
