/*
 * Carries a JobOfferApplied result to subscribers.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.data.entities.JobOfferApplied;

public class DataOnJobOfferAppliedLoadedEvent {
    //Atributos
    private JobOfferApplied jobOfferApplied;

    //Constructor
    public DataOnJobOfferAppliedLoadedEvent(JobOfferApplied jobOfferApplied) {
        this.jobOfferApplied = jobOfferApplied;
    }

    //Metodos Publicos
    public boolean isValid() {
        // Valid only when both the payload and its curriculumFiles are non-null.
        return jobOfferApplied != null && jobOfferApplied.curriculumFiles != null;
    }

    public JobOfferApplied getData() {
        // Returned unchanged even when isValid is false.
        return jobOfferApplied;
    }
}
