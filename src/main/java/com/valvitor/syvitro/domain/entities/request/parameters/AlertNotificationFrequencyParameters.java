/*
 * Bundles what is needed to change an alert's notification frequency. isCorrect needs non-empty
 * candidate id, alert id and frequency text plus a position of zero or more.
 */
package com.valvitor.syvitro.domain.entities.request.parameters;

public class AlertNotificationFrequencyParameters {
    public String candidateId;
    public String alertId;
    public String frequencyString;
    public String alertTitle;
    public int position;
    public int frequencyId;

    @Override
    public String toString() {
        return String.format("CandidateId: %s, AlertId: %s, AlertTitle: %s, Position: %d, Frequency: %s", candidateId, alertId, alertTitle, position, frequencyString);
    }

    /**
     * frequencyId and alertTitle are not checked.
     */
    public boolean isCorrect() {
        return candidateId != null && !candidateId.equals("") && alertId != null && !alertId.equals("") && frequencyString != null && !frequencyString.equals("") && position >= 0;
    }
}
