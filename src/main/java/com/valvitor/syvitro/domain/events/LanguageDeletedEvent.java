/*
 * Reports the outcome of deleting a language; instances come only from two static factories
 * because the constructor is private.
 */
package com.valvitor.syvitro.domain.events;

public class LanguageDeletedEvent implements ILanguageDeletedEvent {

    private boolean success;
    private String languageId;

    private LanguageDeletedEvent(boolean success, String languageId) {
        this.success = success;
        this.languageId = languageId;
    }

    /**
     * Success events carry the given id unchanged, which is null if the caller passes null.
     */
    public static LanguageDeletedEvent createSuccessEvent(String languageId){
        return new LanguageDeletedEvent(true, languageId);
    }

    /**
     * Failure events carry no id, so getLanguageId returns null whenever isSuccess is false.
     */
    public static LanguageDeletedEvent createFailureEvent(){
        return new LanguageDeletedEvent(false, null);
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public String getLanguageId() {
        return languageId;
    }
}
