/*
 * Keeps the locally stored set of applied job offers in step with event-bus traffic. A full id
 * load replaces the set, an apply event adds one, a successful delete removes one, and logout
 * clears the set. All writes go through one application-layer job application service created in
 * the constructor.
 */
package com.valvitor.syvitro.app.jobApplication.listeners;

import com.syvitro.library.crosscutting.listeners.EventBusListener;
import com.valvitor.syvitro.app.jobApplication.services.IJobApplicationService;
import com.valvitor.syvitro.app.jobApplication.services.JobApplicationService;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.events.CandidateLoggedOutEvent;
import com.valvitor.syvitro.domain.events.JobOfferAppliedEvent;
import com.valvitor.syvitro.domain.jobApplication.events.JobApplicationDeletedEvent;
import com.valvitor.syvitro.domain.jobApplication.events.JobApplicationsAllIdsLoadedEvent;

public class JobOffersAppliedIdsEventListener extends EventBusListener implements IJobOffersAppliedIdsEventListener {

    private IJobApplicationService jobApplicationService;

    public JobOffersAppliedIdsEventListener() {
        jobApplicationService = new JobApplicationService();
    }

    public void onEvent(JobApplicationsAllIdsLoadedEvent event) {
        // The table is truncated before the validity check, so an invalid or null load still
        // leaves the stored set empty instead of stale.
        jobApplicationService.truncateJobOffersApplied();
        if (event != null && event.isValid()) {
            jobApplicationService.saveJobOfferApplied(event.getJobApplications());
        }
    }

    public void onEvent(JobApplicationDeletedEvent event) {
        // Only a delete that reports success removes the offer; a failed delete leaves the stored
        // set untouched.
        if (event != null && event.status) {
            jobApplicationService.deleteJobOfferApplied(event.jobApplicationId);
        }
    }

    public void onEvent(JobOfferAppliedEvent event) {
        if (isEventValid(event)) {
            jobApplicationService.saveJobOfferApplied(event.getJobApplication());
        }
    }

    /**
     * An apply event is saved only if its application object exists and both its offer id and
     * application id are non-empty.
     */
    private boolean isEventValid(JobOfferAppliedEvent event) {
        return event != null
                && event.getJobApplication() != null
                && !ValidationParams.isEmptyString(event.getJobOfferId())
                && !ValidationParams.isEmptyString(event.getJobApplicationId());
    }

    /**
     * After logout no applied offers remain stored for the next candidate.
     */
    public void onEvent(CandidateLoggedOutEvent event) {
        jobApplicationService.truncateJobOffersApplied();
    }
}
