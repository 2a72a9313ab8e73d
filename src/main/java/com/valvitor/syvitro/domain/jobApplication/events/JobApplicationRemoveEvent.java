/*
 * Immutable result of a removal, pairing a boxed deleted flag, which may be null, with the item's
 * index in the job applications listing.
 */
package com.valvitor.syvitro.domain.jobApplication.events;

public class JobApplicationRemoveEvent {
    private final Boolean deleted;
    private final int jobApplicationIndex;

    public JobApplicationRemoveEvent(Boolean deleted, int jobApplicationIndex) {
        this.deleted = deleted;
        this.jobApplicationIndex = jobApplicationIndex;
    }

    public Boolean isDeleted() {
        return deleted;
    }

    public int getJobApplicationsListingIndexPosition() {
        return jobApplicationIndex;
    }
}
