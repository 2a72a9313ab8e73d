/*
 * Delivers one job experience from the server in a GetJobExperienceEvent flagged true, or a null
 * experience flagged false once base failure handling has run.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.data.entities.JobExperience;
import com.valvitor.syvitro.domain.events.GetJobExperienceEvent;

import retrofit.RetrofitError;

public class CandidateGetJobExperienceCallback extends BaseCallback<JobExperience> implements ICandidateGetJobExperienceCallback {

    public CandidateGetJobExperienceCallback() {
        super("CandidateServiceGetJobExperience", "getJobExperience()");
    }

    @Override
    public void success(JobExperience jobExperience, retrofit.client.Response response) {
        eventBus.post(new GetJobExperienceEvent(jobExperience, true));
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        // Even a 304, which the base skips, reaches this failure event.
        eventBus.post(new GetJobExperienceEvent(null, false));
    }
}
