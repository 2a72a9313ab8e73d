package com.valvitor.syvitro.domain.events;

/**
 * Carries no data; the event's type is the whole signal.
 */
public class CurriculumAttachedToJobOfferCorrectlyEvent {
    /**
     * This event is sent through the event bus whenever a Curriculum is associated to a JobOffer by Candidate.
     */
}
