/*
 * Identifies one job match inside a candidate's alert, usually filled by chaining the with
 * methods, each setting one field and returning the same instance.
 */
package com.valvitor.syvitro.domain.entities.request.parameters;

public class MatchesActionsCredentials {
    public String candidateId;
    public String alertId;
    public String jobId;
    public int position;

    /**
     * Needs non-null, non-empty candidate, alert and job ids; position is not checked and defaults
     * to 0.
     */
    public boolean isValidToView() {
        return candidateId != null && !candidateId.equals("") &&
                alertId != null && !alertId.equals("") &&
                jobId != null && !jobId.equals("");
    }

    @Override
    public String toString() {
        // Concatenation prints "null" for any id that was never set.
        return "CandidateId: " + candidateId + ", AlertId: " + alertId +
                ", jobId: " + jobId + ", Position: " + position;
    }

    public MatchesActionsCredentials withCandidateId(String candidateId) {
        this.candidateId = candidateId;
        return this;
    }

    public MatchesActionsCredentials withAlertId(String alertId) {
        this.alertId = alertId;
        return this;
    }

    public MatchesActionsCredentials withJobId(String jobId) {
        this.jobId = jobId;
        return this;
    }
    public MatchesActionsCredentials withPosition(int position) {
        this.position = position;
        return this;
    }
}
