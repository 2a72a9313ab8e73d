/*
 * Reports a save of the candidate's personal info: the candidate object is supplied before the
 * call, receives the id the server returns, and is carried in the success or error event.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.crosscutting.enums.EditCandidatePersonalInfoErrors;
import com.valvitor.syvitro.data.entities.Candidate;
import com.valvitor.syvitro.domain.EditCandidatePersonalInfoErrorEvent;
import com.valvitor.syvitro.domain.events.EditCandidatePersonalInfoSuccessfullyEvent;

import retrofit.RetrofitError;

public class CandidateEditCallback extends BaseCallback<String> implements ICandidateEditCallback {

    /**
     * Must be set through setCandidate before success runs, which writes to it directly.
     */
    private Candidate candidate;

    public CandidateEditCallback() {
        super("CandidateServiceEdit", "saveCandidate()");
    }

    @Override
    public void setCandidate(Candidate candidate) {
        this.candidate = candidate;
    }

    @Override
    public void success(String candidateIdResponse, retrofit.client.Response response) {
        candidate.id = candidateIdResponse;
        eventBus.post(new EditCandidatePersonalInfoSuccessfullyEvent(this.candidate));
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        // The error is always reported as UnknownError, whatever status the base handling saw.
        eventBus.post(new EditCandidatePersonalInfoErrorEvent(candidate, EditCandidatePersonalInfoErrors.UnknownError));
    }
}
