/*
 * Carries the total number of jobs loaded.
 */
package com.valvitor.syvitro.domain.events;

public class TotalJobsLoadedEvent {
    private int total;

    /**
     * Unboxes the Integer, so passing null throws a NullPointerException.
     */
    public TotalJobsLoadedEvent(Integer total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }
}
