/*
 * Carries a Candidate to subscribers, stored exactly as passed, with no null check.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.data.entities.Candidate;

public class CandidateLoadedEvent {

    //Properties
    private Candidate candidate;

    //Getter
    public Candidate getCandidate() {
        return candidate;
    }

    public CandidateLoadedEvent(Candidate candidate) {
        this.candidate = candidate;
    }
}
