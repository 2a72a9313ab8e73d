/*
 * Holds a single flag, fixed at construction, telling whether a language was saved successfully.
 */
package com.valvitor.syvitro.domain.events;

public class LanguageSavedEvent {

    private boolean isSavedSuccessfully;

    public LanguageSavedEvent(boolean isSavedSuccessfully) {
        this.isSavedSuccessfully = isSavedSuccessfully;
    }

    public boolean isSavedSuccessfully() {
        return isSavedSuccessfully;
    }
}
