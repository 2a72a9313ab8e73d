/*
 * Result of fetching the user's education list, built only through the two factories.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.data.entities.Education;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

/**
 * Clase que define el evento al buscar las formaciones del usuario desde el servidor.
 */
public class FindEducationEvent implements IFindEducationEvent {
    private final boolean correct;
    private final PaginatedListResult<Education> education;

    private FindEducationEvent(boolean correct, PaginatedListResult<Education> formationPaginatedListingResult) {
        this.correct = correct;
        this.education = formationPaginatedListingResult;
    }

    /**
     * Passing null here still yields an event whose isCorrect is false.
     */
    public static FindEducationEvent createSuccessEvent(PaginatedListResult<Education> formationPaginatedListingResult) {
        return new FindEducationEvent(true, formationPaginatedListingResult);
    }

    public static FindEducationEvent createFailureEvent() {
        // A failure carries no list, so getEducation returns null.
        return new FindEducationEvent(false, null);
    }

    @Override
    public boolean isCorrect() {
        // The flag and a non-null list are both needed.
        return education != null && correct;
    }

    @Override
    public PaginatedListResult<Education> getEducation() {
        return this.education;
    }
}
