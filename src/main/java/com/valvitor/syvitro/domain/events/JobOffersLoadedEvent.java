/*
 * Carries the paginated list of domain JobOffer results produced by a load.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.domain.entities.JobOffer;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

public class JobOffersLoadedEvent {

    private PaginatedListResult<JobOffer> jobOffers;

    /**
     * Leaves the list null, so code that calls getJobOffers on an event built this way gets null
     * back.
     */
    public JobOffersLoadedEvent(){}

    public JobOffersLoadedEvent(PaginatedListResult<JobOffer> jobOffers) {
        this.jobOffers = jobOffers;
    }

    public PaginatedListResult<JobOffer> getJobOffers() {
        return jobOffers;
    }
}
