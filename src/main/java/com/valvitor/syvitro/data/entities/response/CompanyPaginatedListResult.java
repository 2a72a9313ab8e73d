/*
 * Adds a single company and an error message to a paged list of companies, on top of the list and
 * total that PaginatedListResult holds.
 */
package com.valvitor.syvitro.data.entities.response;

import com.google.gson.annotations.SerializedName;
import com.valvitor.syvitro.data.entities.Company;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import java.util.List;

public class CompanyPaginatedListResult extends PaginatedListResult<Company> {

    /**
     * Neither field has a setter here. Gson fills them from the keys Company and ErrorMessage, and
     * they stay null when those keys are absent.
     */
    @SerializedName("Company")
    private Company company;

    @SerializedName("ErrorMessage")
    private String errorMessage;

    public Company getCompany() {
        return company;
    }

    /**
     * Hands the list and its total to PaginatedListResult unchanged.
     */
    public CompanyPaginatedListResult(List<Company> listItems, int total) {
        super(listItems, total);
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
