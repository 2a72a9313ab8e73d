/*
 * Signals a failed job offer load, optionally carrying a data-layer JobOffer; the no-argument
 * constructor leaves it null.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.data.entities.JobOffer;

public class JobOfferLoadedFailureEvent {

    private JobOffer jobOffer;

    public JobOfferLoadedFailureEvent(){}

    public JobOfferLoadedFailureEvent(JobOffer jobOffer) {
        this.jobOffer = jobOffer;
    }

    public JobOffer getJobOffer() {
        return jobOffer;
    }
}
