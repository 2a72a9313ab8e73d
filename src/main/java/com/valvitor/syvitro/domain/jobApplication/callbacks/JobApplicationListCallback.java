/*
 * Relays the outcome of the job application list request to the event bus as a
 * JobApplicationsLoadedEvent.
 */
package com.valvitor.syvitro.domain.jobApplication.callbacks;

import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.domain.jobApplication.events.JobApplicationsLoadedEvent;
import com.valvitor.syvitro.domain.results.PaginatedListResult;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class JobApplicationListCallback extends BaseCallback<PaginatedListResult<JobApplication>> implements IJobApplicationListCallback {

    public JobApplicationListCallback() {
        super("JobApplicationListService", "listJobApplications()");
    }

    @Override
    public void success(PaginatedListResult<JobApplication> response, Response response2) {
        // The whole page is forwarded unchanged.
        this.eventBus.post(new JobApplicationsLoadedEvent(response));
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        // A null result in the event marks the failure; it is posted after base error handling has
        // run.
        this.eventBus.post(new JobApplicationsLoadedEvent(null));
    }
}
