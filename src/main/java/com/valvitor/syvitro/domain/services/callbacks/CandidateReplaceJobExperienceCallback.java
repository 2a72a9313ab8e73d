/*
 * Reports a job-experience replace as a ReplaceJobExperienceEvent with only a success flag; the id
 * returned by the server is not passed on.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.domain.events.ReplaceJobExperienceEvent;

import retrofit.RetrofitError;

public class CandidateReplaceJobExperienceCallback extends BaseCallback<String> implements ICandidateReplaceJobExperienceCallback {

    public CandidateReplaceJobExperienceCallback() {
        super("CandidateServiceReplaceJobExperience", "replaceJobExperience()");
    }

    @Override
    public void success(String jobExperienceId, retrofit.client.Response response) {
        eventBus.post(new ReplaceJobExperienceEvent(true));
    }

    @Override
    public void failure(RetrofitError error) {
        // Base handling runs first, then the false event.
        super.failure(error);
        eventBus.post(new ReplaceJobExperienceEvent(false));
    }
}
