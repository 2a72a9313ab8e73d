/*
 * Wraps one domain JobOffer that was loaded; the no-argument constructor leaves it null, so
 * getJobOffer then returns null.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.domain.entities.JobOffer;

public class JobOfferLoadedEvent {

    private JobOffer jobOffer;

    public JobOfferLoadedEvent(){}

    public JobOfferLoadedEvent(JobOffer jobOffer) {
        this.jobOffer = jobOffer;
    }

    public JobOffer getJobOffer() {
        return jobOffer;
    }
}
