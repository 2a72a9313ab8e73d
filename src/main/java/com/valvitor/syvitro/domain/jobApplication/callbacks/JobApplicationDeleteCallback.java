/*
 * Turns the outcome of a delete request into a JobApplicationDeletedEvent on the event bus. Each
 * event is tagged with the list position set earlier through withPosition.
 */
package com.valvitor.syvitro.domain.jobApplication.callbacks;

import com.valvitor.syvitro.domain.jobApplication.events.JobApplicationDeletedEvent;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class JobApplicationDeleteCallback extends BaseCallback<String> implements IJobApplicationDeleteCallback {

    private int position;

    public JobApplicationDeleteCallback() {
        super("JobApplicationDeleteService", "DeleteJobApplication()");
    }

    @Override
    public IJobApplicationDeleteCallback withPosition(int position) {
        this.position = position;
        return this;
    }

    @Override
    public void success(String jobApplicationId, Response response) {
        JobApplicationDeletedEvent event = JobApplicationDeletedEvent.success(this.position);
        event.jobApplicationId = jobApplicationId;
        this.eventBus.post(event);
    }

    @Override
    public void failure(RetrofitError error) {
        // Base error handling runs first, then onFailure posts the failure event with the stored
        // position.
        super.failure(error);
        onFailure();
    }

    @Override
    public void onFailure() {
        this.eventBus.post(JobApplicationDeletedEvent.failure(this.position));
    }
}
