/*
 * Retrofit callback for a String reply that is handed the candidate before the request.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.data.entities.Candidate;

import retrofit.Callback;

public interface ICandidateEditCallback extends Callback<String> {
    void setCandidate(Candidate candidate);
}
