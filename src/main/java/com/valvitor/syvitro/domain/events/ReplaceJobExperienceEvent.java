/*
 * Holds a single flag telling whether replacing job experience entries succeeded.
 */
package com.valvitor.syvitro.domain.events;

public class ReplaceJobExperienceEvent {
    private boolean correct;

    public ReplaceJobExperienceEvent(boolean success) {
        this.correct = success;
    }

    public boolean isCorrect() {
        return correct;
    }
}
