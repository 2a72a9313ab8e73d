/*
 * Holds a paged list of company salary entries plus one summary object taken from the Sum key.
 */
package com.valvitor.syvitro.data.entities.response;

import com.google.gson.annotations.SerializedName;
import com.valvitor.syvitro.data.entities.CompanySalaryData;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import java.util.List;

public class CompanySalaryPaginatedListResult extends PaginatedListResult<CompanySalaryData> {

    /**
     * Hands the list and its total to PaginatedListResult.
     */
    public CompanySalaryPaginatedListResult(List<CompanySalaryData> listItems, int total) {
        super(listItems, total);
    }

    /**
     * Null when the Sum key is absent.
     */
    @SerializedName("Sum")
    public CompanySalarySummary summary;

}
