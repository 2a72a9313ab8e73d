/*
 * Identifies a match by candidate, alert and job ids plus a list position. The with-methods mutate
 * and return this same instance, so chained calls build one object in place. isValidToView checks
 * only the three ids.
 */
package com.valvitor.syvitro.data.entities.request.parameters;

public class MatchesActionsCredentials {

    public int position;

    public String candidateId;

    public String alertId;

    public String jobId;

    /**
     * Any null or empty id fails; position is not checked, so -1 still passes.
     */
    public boolean isValidToView() {

        if(this.candidateId == null || this.candidateId.equals(""))
            return false;

        if(this.alertId == null || this.alertId.equals(""))
            return false;

        if(this.jobId == null || this.jobId.equals(""))
            return false;

        return true;
    }

    @Override
    public String toString() {

        // Example output: "CandidateId: c1, AlertId: a2, jobId: j3, Position: 0"; null ids print
        // as "null".
        StringBuilder builder = new StringBuilder("CandidateId: ");

        builder
                .append(this.candidateId)
                .append(", AlertId: ")
                .append(this.alertId)
                .append(", jobId: ")
                .append(this.jobId)
                .append(", Position: ")
                .append(this.position);



        return  builder.toString();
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
