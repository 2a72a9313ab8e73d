/*
 * Wraps a paginated job-experience result in a FindJobExperienceEvent with a success flag; on
 * failure the event carries a null result and false after the base handling runs.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.data.entities.JobExperience;
import com.valvitor.syvitro.domain.events.FindJobExperienceEvent;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import retrofit.RetrofitError;

public class CandidateFindJobExperienceCallback extends BaseCallback<PaginatedListResult<JobExperience>> implements ICandidateFindJobExperienceCallback {

    public CandidateFindJobExperienceCallback() {
        super("CandidateServiceFindJobExperience", "findJobExperiences()");
    }

    @Override
    public void success(PaginatedListResult<JobExperience> jobExperiencePaginatedListingResult, retrofit.client.Response response) {
        eventBus.post(new FindJobExperienceEvent(jobExperiencePaginatedListingResult, true));
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        // Listeners must check the flag before reading the result, which is null here.
        eventBus.post(new FindJobExperienceEvent(null, false));
    }
}
