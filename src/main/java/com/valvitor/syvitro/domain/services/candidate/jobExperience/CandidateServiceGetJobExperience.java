/*
 * Starts the fetch of one job experience entry from a candidate's curriculum; the outcome is
 * delivered later through the callback created with the service.
 */
package com.valvitor.syvitro.domain.services.candidate.jobExperience;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.services.callbacks.CandidateGetJobExperienceCallback;
import com.valvitor.syvitro.domain.services.callbacks.ICandidateGetJobExperienceCallback;

public class CandidateServiceGetJobExperience implements ICandidateServiceGetJobExperience {

    /**
     * Created once in the constructor and shared by every call made through this instance.
     */
    ICandidateGetJobExperienceCallback candidateFindJobExperienceCallback;

    public CandidateServiceGetJobExperience() {
        candidateFindJobExperienceCallback = new CandidateGetJobExperienceCallback();
    }

    @Override
    public void call(final String candidateEncrypted, final String curriculumEncripted, final String jobExperienceId) {
        // The API service is taken from the app's shared REST client each time call runs.
        final IAPIService apiService = App.restClient.getApiService();
        apiService.getJobExperience(candidateEncrypted, curriculumEncripted, jobExperienceId, candidateFindJobExperienceCallback);
    }
}
