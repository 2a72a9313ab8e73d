/*
 * Holds a paged list of salaries for one position across companies. It adds a summary that extends
 * the basic salary summary with an average, value ranges and the position name.
 */
package com.valvitor.syvitro.data.entities.response;

import com.google.gson.annotations.SerializedName;
import com.valvitor.syvitro.data.entities.CompanySalaryData;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import java.util.ArrayList;
import java.util.List;

public class SalariesByPositionPaginatedListResult extends PaginatedListResult<SalaryByPositionData> {

    @SerializedName("Sum")
    public SalaryByPositionSummary summary;

    /**
     * Hands the list and its total to PaginatedListResult.
     */
    public SalariesByPositionPaginatedListResult(List<SalaryByPositionData> listItems, int total) {
        super(listItems, total);
    }

    /**
     * Inherits message and date from CompanySalarySummary under the keys lit and d, and adds the
     * average under m, the ranges under r and the position under car. A missing m leaves
     * salaryAverage at 0.
     */
    public class SalaryByPositionSummary extends CompanySalarySummary {
        @SerializedName("m")
        public float salaryAverage;
        @SerializedName("r")
        public ArrayList<CompanySalaryData.SalaryRangeData> valueRanges;
        @SerializedName("car")
        public String position;
    }

}
