/*
 * Carries the message for a successful skill save, set at construction.
 */
package com.valvitor.syvitro.domain.events;

public class SkillSaveSuccessEvent {

    private String _message;
    public SkillSaveSuccessEvent(String message) {
        this._message = message;
    }

    public String getMessage() {
        return _message;
    }
}
