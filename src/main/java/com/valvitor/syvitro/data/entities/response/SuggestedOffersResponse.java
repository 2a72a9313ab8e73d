package com.valvitor.syvitro.data.entities.response;

import com.google.gson.annotations.SerializedName;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.data.entities.JobOffer;

import java.util.List;

/**
 * Offer page extended with the filters used and whether more results exist.
 */
public class SuggestedOffersResponse extends OffersPaginatedListResult {

    @SerializedName("Filters")
    public OfferSearch filters;

    /**
     * Paging relies on this flag, not on a total comparison.
     */
    @SerializedName("HasMore")
    public boolean hasMore;

    public SuggestedOffersResponse(List<JobOffer> listItems, int total) {
        super(listItems, total);
    }

}
