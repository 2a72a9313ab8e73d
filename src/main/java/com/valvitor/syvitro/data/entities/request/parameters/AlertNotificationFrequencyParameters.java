/*
 * Parameters for changing an alert's notification frequency. isCorrect requires non-empty
 * candidateId, alertId and frequencyString and a position of zero or more.
 */
package com.valvitor.syvitro.data.entities.request.parameters;

public class AlertNotificationFrequencyParameters {

    public String candidateId;

    public String alertId;

    public String alertTitle;

    public int position;

    public int frequencyId;

    public String frequencyString;

    @Override
    public String toString () {
        return String.format ( "CandidateId: %s, AlertId: %s, AlertTitle: %s, Position: %d, Frequency: %s",
                candidateId, alertId, alertTitle, position, frequencyString);
    }

    /**
     * Returns false for position -1 even when all ids are set; alertTitle and frequencyId are
     * never checked, so frequencyId 0 still passes.
     */
    public boolean isCorrect() {
        if(candidateId == null || candidateId.equals("") ||
            alertId == null || alertId.equals("") ||
            frequencyString == null || frequencyString.equals("") ||
                position < 0) {

            return false;
        }

        return true;
    }

}
