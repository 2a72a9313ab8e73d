/*
 * Carries the message describing a failed skill save, set at construction.
 */
package com.valvitor.syvitro.domain.events;

public class SkillSaveErrorEvent {

    private String _message;

    public SkillSaveErrorEvent(String message) {
        _message = message;
    }

    public String getMessage(){
        return _message;
    }
}
