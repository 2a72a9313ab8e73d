package com.valvitor.syvitro.domain.events;

/**
 * Carries no data; the event's type is the whole signal.
 */
public class CandidateLoggedOutEvent {
    /**
     * This event is sent through the event bus whenever a Candidate is logged out in the app.
     * Subscribe to this event to detect when the user is logged out and act accordingly.
     */
}
