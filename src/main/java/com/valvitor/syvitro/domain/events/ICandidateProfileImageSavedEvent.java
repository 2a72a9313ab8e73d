/*
 * Read side of a profile image save: the URL and a success flag.
 */
package com.valvitor.syvitro.domain.events;

public interface ICandidateProfileImageSavedEvent {
    String getUrl();
    boolean isSuccesfull();
}
