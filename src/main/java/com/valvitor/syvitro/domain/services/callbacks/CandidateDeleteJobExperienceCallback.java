/*
 * Reports a job-experience delete as a DeleteJobExperienceEvent: a true flag with the id returned
 * by the server, or a false flag after the base failure handling.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.domain.events.DeleteJobExperienceEvent;

import retrofit.RetrofitError;

public class CandidateDeleteJobExperienceCallback extends BaseCallback<String> implements ICandidateDeleteJobExperienceCallback {

    public CandidateDeleteJobExperienceCallback() {
        super("CandidateServiceDeleteJobExperience", "deleteJobExperience()");
    }

    @Override
    public void success(String respondedJobExperienceId, retrofit.client.Response response) {
        eventBus.post(new DeleteJobExperienceEvent(true, respondedJobExperienceId));
    }

    @Override
    public void failure(RetrofitError error) {
        // Base handling goes first, so a 401 event precedes the failure event.
        super.failure(error);
        eventBus.post(new DeleteJobExperienceEvent(false));
    }
}
