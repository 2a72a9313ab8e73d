/*
 * Starts the replacement of an education entry, taking every request value from a parameters map
 * builder; the outcome arrives later as an event from the callback.
 */
package com.valvitor.syvitro.domain.services.candidate.education;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.api.parameters.IApiParametersMapBuilder;
import com.valvitor.syvitro.domain.services.callbacks.CandidateReplaceEducationCallback;
import com.valvitor.syvitro.domain.services.callbacks.ICandidateReplaceEducationCallback;

import java.util.Map;

public class CandidateServiceReplaceEducation implements ICandidateServiceReplaceEducation {

    ICandidateReplaceEducationCallback candidateReplaceEducationCallback;

    public CandidateServiceReplaceEducation() {
        candidateReplaceEducationCallback = new CandidateReplaceEducationCallback();
    }

    @Override
    public void call(final IApiParametersMapBuilder apiParametersMapBuilder) {
        IAPIService apiService = App.restClient.getApiService();
        // The candidate and curriculum ids are read from the same map that is then sent whole as
        // the request parameters, so the builder must put them under exactly these keys; a missing
        // key gives null here.
        final Map<String, String> parameters = apiParametersMapBuilder.build();
        final String candidateEncrypted = parameters.get("encryptedCandidateId");
        final String curriculumEncripted = parameters.get("encryptedCurriculumId");

        // The full map is sent, so the two ids travel both as path arguments and as parameters.
        apiService.replaceEducation(candidateEncrypted, curriculumEncripted, parameters, candidateReplaceEducationCallback);
    }
}
