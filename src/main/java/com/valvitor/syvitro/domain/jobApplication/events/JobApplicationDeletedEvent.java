/*
 * Carries the outcome of deleting the job application at a listing position, with status true for
 * success and false for failure; the two static factories are the only way to build it.
 */
package com.valvitor.syvitro.domain.jobApplication.events;

public class JobApplicationDeletedEvent {

    public String jobApplicationId;
    public int position;
    public boolean status;

    private JobApplicationDeletedEvent(int position, boolean status) {
        this.position = position;
        this.status = status;
    }

    public static JobApplicationDeletedEvent success(int position) {
        return new JobApplicationDeletedEvent(position, true);
    }

    public static JobApplicationDeletedEvent failure(int position) {
        return new JobApplicationDeletedEvent(position, false);
    }
}
