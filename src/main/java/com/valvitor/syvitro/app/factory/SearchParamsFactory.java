/*
 * Supplies the pagination parameters that match the listing a job detail was opened from. Offer
 * listings, null and unlisted sources reuse whatever parameters the offer search service currently
 * holds. Application and matches listings get a newly constructed parameter object on each call.
 */
package com.valvitor.syvitro.app.factory;

import com.valvitor.syvitro.app.search.services.IOfferSearchService;
import com.valvitor.syvitro.app.search.services.OfferSearchService;
import com.valvitor.syvitro.crosscutting.enums.JobDetailCalledFrom;
import com.valvitor.syvitro.domain.entities.IPaginationParams;
import com.valvitor.syvitro.domain.entities.SearchParamsBase;
import com.valvitor.syvitro.domain.entities.SearchParamsMatches;

public class SearchParamsFactory implements ISearchParamsFactory {

    /**
     * Obtained once through the service's getInstance accessor when the factory is built.
     */
    private IOfferSearchService offerSearchService = OfferSearchService.getInstance();

    @Override
    public IPaginationParams create(JobDetailCalledFrom source) {
        IPaginationParams searchParams;

        // Checked first because switching on a null enum throws NullPointerException.
        if (source == null) {
            searchParams = offerSearchService.getSearchParams();
        } else {
            switch (source) {
                case JobOfferListing:
                    searchParams = offerSearchService.getSearchParams();

                    break;

                case JobApplicationListing:
                    searchParams = new SearchParamsBase();
                    break;

                case MatchesListing:
                    searchParams = new SearchParamsMatches();
                    break;

                default:
                    searchParams = offerSearchService.getSearchParams();
            }
        }

        return searchParams;
    }
}
