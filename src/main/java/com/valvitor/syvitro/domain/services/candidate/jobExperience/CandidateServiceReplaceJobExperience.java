/*
 * Starts the replacement of a job experience entry using a parameters map from the given builder;
 * the result is handled by the callback created with the service.
 */
package com.valvitor.syvitro.domain.services.candidate.jobExperience;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.api.parameters.IApiParametersMapBuilder;
import com.valvitor.syvitro.domain.services.callbacks.CandidateReplaceJobExperienceCallback;
import com.valvitor.syvitro.domain.services.callbacks.ICandidateReplaceJobExperienceCallback;

import java.util.Map;

public class CandidateServiceReplaceJobExperience implements ICandidateServiceReplaceJobExperience {


    ICandidateReplaceJobExperienceCallback candidateReplaceJobExperienceCallback;

    public CandidateServiceReplaceJobExperience() {
        candidateReplaceJobExperienceCallback = new CandidateReplaceJobExperienceCallback();
    }

    @Override
    public void call(final IApiParametersMapBuilder apiParametersMapBuilder) {
        IAPIService apiService = App.restClient.getApiService();
        // The map is built once, and the two ids are read from it under fixed key names, so a
        // builder that omits either key sends null in its place.
        final Map<String, String> parameters = apiParametersMapBuilder.build();
        final String candidateEncrypted = parameters.get("encryptedCandidateId");
        final String curriculumEncripted = parameters.get("encryptedCurriculumId");

        // The whole map, ids included, is passed as the request parameters along with the two ids
        // as separate arguments.
        apiService.replaceJobExperience(candidateEncrypted, curriculumEncripted, parameters, candidateReplaceJobExperienceCallback);
    }
}
