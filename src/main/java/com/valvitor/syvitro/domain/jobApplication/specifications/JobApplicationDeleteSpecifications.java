/*
 * Plain holder with no checks: ids may stay null and position is 0 until set, so a caller sets all
 * three before use.
 */
package com.valvitor.syvitro.domain.jobApplication.specifications;

/** Which application to delete, for which candidate, and its position in the shown list. */
public class JobApplicationDeleteSpecifications {
    private String candidateId;
    private String jobApplicationId;
    /**
     * An index into the shown list, not an id; 0 is both the first row and the unset default.
     */
    private int position;

    public String getCandidateId() {
        return candidateId;
    }

    public void setCandidateId(String candidateId) {
        this.candidateId = candidateId;
    }

    public String getJobApplicationId() {
        return jobApplicationId;
    }

    public void setJobApplicationId(String jobApplicationId) {
        this.jobApplicationId = jobApplicationId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
