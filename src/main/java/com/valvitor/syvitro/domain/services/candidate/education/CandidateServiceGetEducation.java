/*
 * Starts the fetch of one education entry from a candidate's curriculum; call returns nothing and
 * the outcome arrives later as an event from the callback.
 */
package com.valvitor.syvitro.domain.services.candidate.education;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.services.callbacks.CandidateGetEducationCallback;
import com.valvitor.syvitro.domain.services.callbacks.ICandidateGetEducationCallback;

public class CandidateServiceGetEducation implements ICandidateServiceGetEducation {

    /**
     * Created once in the constructor and reused for every call through this instance.
     */
    ICandidateGetEducationCallback candidateGetEducationCallback;

    public CandidateServiceGetEducation() {
        candidateGetEducationCallback = new CandidateGetEducationCallback();
    }

    @Override
    public void call(final String candidateEncrypted, final String curriculumEncripted, final String formationId) {
        // The API service is looked up from the app's shared REST client on each call instead of
        // being kept in a field.
        final IAPIService apiService = App.restClient.getApiService();
        apiService.getEducation(candidateEncrypted, curriculumEncripted, formationId, candidateGetEducationCallback);
    }
}
