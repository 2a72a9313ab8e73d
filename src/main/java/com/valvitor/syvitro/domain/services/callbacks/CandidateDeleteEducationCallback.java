/*
 * Reports the result of deleting an education entry as a DeleteEducationEvent, carrying the id
 * string the server returns on success.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.domain.events.DeleteEducationEvent;

import retrofit.RetrofitError;

public class CandidateDeleteEducationCallback extends BaseCallback<String> implements ICandidateDeleteEducationCallback {

    public CandidateDeleteEducationCallback() {
        super("CandidateServiceDeleteEducation", "DeleteEducation()");
    }

    @Override
    public void success(String formationId, retrofit.client.Response response) {
        eventBus.post(DeleteEducationEvent.createSuccessEvent(formationId));

    }

    @Override
    public void failure(RetrofitError error) {
        // Base handling (401 event, logging) runs before the failure event is posted.
        super.failure(error);

        eventBus.post(DeleteEducationEvent.createFailureEvent());
    }
}
