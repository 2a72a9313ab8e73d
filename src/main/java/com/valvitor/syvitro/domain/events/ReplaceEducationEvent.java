/*
 * Holds a single flag telling whether replacing education entries succeeded.
 */
package com.valvitor.syvitro.domain.events;

public class ReplaceEducationEvent {
    private boolean correct;

    public ReplaceEducationEvent(boolean success) {
        this.correct = success;
    }

    public boolean isCorrect() {
        return correct;
    }
}
