/*
 * Numbers the stages of a job application from Applied at 1 to DiscardedOrFinished at 5. fromValue
 * maps a stored number back to its stage.
 */
package com.valvitor.syvitro.crosscutting.enums;

public enum JobApplicationStatus {
    Applied(1),
    HasBeenSeen(2),
    InProgress(3),
    Finalist(4),
    DiscardedOrFinished(5);

    private static JobApplicationStatus[] values = null;

    private int value;

    JobApplicationStatus(int value) { this.value = value; }

    public int getValue() {return this.value;}

    /**
     * A code outside 1 to 5, including 0, returns null.
     */
    public static JobApplicationStatus fromValue(int value){
        if (values == null){
            values = JobApplicationStatus.values();
        }
        for (JobApplicationStatus jas : values){
            if (jas.value == value) return jas;
        }
        return null;
    }
}
