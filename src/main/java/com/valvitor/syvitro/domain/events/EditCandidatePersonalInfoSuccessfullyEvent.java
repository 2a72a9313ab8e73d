/*
 * Carries the Candidate given after a personal info edit, stored as passed.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.data.entities.Candidate;

public class EditCandidatePersonalInfoSuccessfullyEvent {
    //Properties
    private Candidate candidate;

    //Constructor
    public EditCandidatePersonalInfoSuccessfullyEvent(Candidate candidate) {
        this.candidate = candidate;
    }

    //Getter
    public Candidate getCandidate() {
        return candidate;
    }
}
