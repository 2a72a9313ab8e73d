/*
 * Holds a paged list of job offers together with the company they belong to, which is read from
 * the Company key.
 */
package com.valvitor.syvitro.data.entities.response;

import com.google.gson.annotations.SerializedName;
import com.valvitor.syvitro.data.entities.Company;
import com.valvitor.syvitro.data.entities.JobOffer;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import java.util.List;

public class OffersPaginatedListResult extends PaginatedListResult<JobOffer> {

    /**
     * This field has no setter. Gson fills it, and it is null when the key is absent.
     */
    @SerializedName("Company")
    private Company company;

    /**
     * Hands the offer list and its total to PaginatedListResult.
     */
    public OffersPaginatedListResult(List<JobOffer> listItems, int total) {
        super(listItems, total);
    }

    public Company getCompany() {
        return company;
    }
}
