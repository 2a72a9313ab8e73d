/*
 * Result of deleting a job experience. The public constructors allow any pairing of flag and id.
 */
package com.valvitor.syvitro.domain.events;

/**
 * Evento lanzado cuando una experiencia laboral es eliminada
 *
 */
public class DeleteJobExperienceEvent implements IDeleteJobExperienceEvent {
    private final boolean successful;
    private final String jobExperienceId;

    public DeleteJobExperienceEvent(boolean successful, String jobExperienceId) {
        this.successful = successful;
        this.jobExperienceId = jobExperienceId;
    }

    /**
     * Leaves the id null whatever the flag is.
     */
    public DeleteJobExperienceEvent(boolean successful) {
        this(successful, null);
    }

    public String getJobExperienceId() {
        return this.jobExperienceId;
    }
    public boolean isSuccessful() {
        return this.successful;
    }
}
