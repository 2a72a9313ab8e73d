package com.valvitor.syvitro.domain.events;

/**
 * Carries no data; the event's type is the whole signal.
 */
public class CurriculumAttachedToJobOfferFailedEvent {
    /**
     * This event is sent through the event bus whenever a Curriculum could not be associated to a JobOffer by Candidate.
     */
}
