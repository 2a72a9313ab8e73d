/*
 * Carries the list position of a match that was viewed, in a public mutable field.
 */
package com.valvitor.syvitro.domain.events;

public class MatchViewedEvent {
    public int position;

    public MatchViewedEvent(int position) {
        this.position = position;
    }
}
