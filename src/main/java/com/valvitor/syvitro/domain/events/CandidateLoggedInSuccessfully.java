package com.valvitor.syvitro.domain.events;

/**
 * Defines an event triggered after running the candidate log in
 */
public class CandidateLoggedInSuccessfully {
}
