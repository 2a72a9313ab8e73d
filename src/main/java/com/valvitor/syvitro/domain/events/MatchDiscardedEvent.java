/*
 * Reports whether discarding a match succeeded, optionally with the list position involved.
 */
package com.valvitor.syvitro.domain.events;

public class MatchDiscardedEvent {
    /**
     * Stays -1 when the one-argument constructor is used, marking that no position was given.
     */
    int position = -1;
    boolean status;

    public MatchDiscardedEvent(boolean status) {
        this.status = status;
    }

    public MatchDiscardedEvent(boolean status, int position) {
        this.status = status;
        this.position = position;
    }

    public boolean getStatus() {
        return status;
    }

    public int getPosition() {
        return position;
    }
}
