/*
 * Adds search criteria to the paging state: a numeric id, a text query, single category, location,
 * city and salary ids, sort fields, an origin, publication and last-search dates, and employment,
 * contract and publication-date type ids. The last three getters return Integer but their setters
 * take int, so through this interface those values can be read as null but not set back to null.
 */
package com.valvitor.syvitro.data.entities;

import java.util.Date;

public interface ISearchParams extends IPaginationParams {
    long getId();
    void setId(long id);

    String getQuery();
    void setQuery(String query);

    Integer getCategoryIds();
    void setCategoryIds(Integer categoryIds);

    Integer getLocationIds();
    void setLocationIds(Integer locationIds);

    Integer getCityIds();
    void setCityIds(Integer cityIds);

    Integer getSalaryIds();
    void setSalaryIds(Integer salaryIds);

    String getSortFields();
    void setSortFields(String sortFields);

    String getSearchFrom();
    void setSearchFrom(String searchFrom);

    Date getPublishedSince();
    void setPublishedSince(Date publishedSince);

    Date getDateLastSearch();
    void setDateLastSearch(Date dateLastSearch);

    Integer getEmploymentTypeId();
    void setEmploymentTypeId(int employmentTypeId);

    Integer getContractTypeId();
    void setContractTypeId(int contractTypeId);

    Integer getPublicationDateId();
    void setPublicationDateId(int publicationDateId);
}
