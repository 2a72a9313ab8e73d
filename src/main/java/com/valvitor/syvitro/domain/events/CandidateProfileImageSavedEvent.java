/*
 * Immutable result of saving a profile image; both values are fixed at construction.
 */
package com.valvitor.syvitro.domain.events;

public class CandidateProfileImageSavedEvent implements ICandidateProfileImageSavedEvent{

    private final String url;
    private final boolean success;

    public CandidateProfileImageSavedEvent(String url, boolean success){
        this.url = url;
        this.success = success;
    }
    @Override
    public String getUrl() {
        // Returned whatever the success flag says, so a failed save may still carry a URL.
        return url;
    }

    @Override
    public boolean isSuccesfull() {
        return success;
    }
}
