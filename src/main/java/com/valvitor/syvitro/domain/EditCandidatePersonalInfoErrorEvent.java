/*
 * Carries a failed personal-info edit: the candidate that was being edited, together with the
 * error value describing the failure. Both values are set once in the constructor and are only
 * read afterwards.
 */
package com.valvitor.syvitro.domain;

import com.valvitor.syvitro.crosscutting.enums.EditCandidatePersonalInfoErrors;
import com.valvitor.syvitro.data.entities.Candidate;

public class EditCandidatePersonalInfoErrorEvent {

    private Candidate candidate;
    private EditCandidatePersonalInfoErrors editCandidatePersonalInfoErrors;

    public EditCandidatePersonalInfoErrorEvent(Candidate candidate, EditCandidatePersonalInfoErrors editCandidatePersonalInfoErrors) {
        this.candidate = candidate;
        this.editCandidatePersonalInfoErrors = editCandidatePersonalInfoErrors;
    }

    public Candidate getCandidate() {
        return candidate;
    }

    public EditCandidatePersonalInfoErrors getError() {
        return editCandidatePersonalInfoErrors;
    }
}
