/*
 * Implements the job experience delete contract. The constructor creates a
 * CandidateDeleteJobExperienceCallback and keeps it in a package-private field. Each call looks up
 * the API service from App.restClient and the portal id from App.settingsService, so neither value
 * is cached between calls.
 */
package com.valvitor.syvitro.domain.services.candidate.jobExperience;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.services.callbacks.CandidateDeleteJobExperienceCallback;
import com.valvitor.syvitro.domain.services.callbacks.ICandidateDeleteJobExperienceCallback;

public class CandidateServiceDeleteJobExperience implements ICandidateServiceDeleteJobExperience{

    ICandidateDeleteJobExperienceCallback candidateDeleteJobExperienceCallback;

    public CandidateServiceDeleteJobExperience(){
        candidateDeleteJobExperienceCallback = new CandidateDeleteJobExperienceCallback();
    }

    @Override
    public void call(final String candidateId, final String curriculumId, final String jobExperienceId) {
        final IAPIService apiService = App.restClient.getApiService();
        final int portal = App.settingsService.getPortalId();
    }
}
