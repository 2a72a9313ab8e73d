/*
 * Result of deleting an education entry, built only through the two factories.
 */
package com.valvitor.syvitro.domain.events;

public class DeleteEducationEvent implements IDeleteEducationEvent{
    private final boolean success;
    private final String educationId;

    private DeleteEducationEvent(boolean success, String formationId) {
        this.success = success;
        this.educationId = formationId;
    }

    /**
     * A successful deletion carries the id that was passed in.
     */
    public static DeleteEducationEvent createSuccessEvent(String formationId) {
        return new DeleteEducationEvent(true, formationId);
    }

    /**
     * A failed deletion carries no id, so getEducationId returns null.
     */
    public static DeleteEducationEvent createFailureEvent() {
        return new DeleteEducationEvent(false, null);
    }

    @Override
    public String getEducationId() {
        return educationId;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }
}
