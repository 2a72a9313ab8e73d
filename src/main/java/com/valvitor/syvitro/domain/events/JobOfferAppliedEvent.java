/*
 * Carries the ids of a job offer and of the application made to it, kept inside a JobApplication
 * built at construction.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.data.entities.JobApplication;

public class JobOfferAppliedEvent {

    private final JobApplication jobApplication;

    /**
     * Only jobOfferId and id are set on the new JobApplication, and its other fields keep that
     * class's defaults.
     */
    public JobOfferAppliedEvent(String jobOfferId, String jobApplicationId) {
        jobApplication = new JobApplication();
        jobApplication.jobOfferId = jobOfferId;
        jobApplication.id = jobApplicationId;
    }

    public String getJobOfferId() {
        return jobApplication.jobOfferId;
    }

    public String getJobApplicationId() {
        return jobApplication.id;
    }

    /**
     * Returns the internal instance itself, so changes made through it also change what the two id
     * getters return.
     */
    public JobApplication getJobApplication() { return jobApplication; }

}
