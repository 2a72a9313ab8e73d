/*
 * Reports a profile image upload with a CandidateProfileImageSavedEvent: the response string and
 * true on success, or null and false after base failure handling.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.domain.events.CandidateProfileImageSavedEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProfileImageUploadedCallback extends BaseCallback<String> implements IProfileImageUploadedCallback {

    public ProfileImageUploadedCallback() {
        super("CandidateProfileImageUploadService", "uploadProfileImage");
    }

    @Override
    public void success(String s, Response response) {

        // The raw response string is logged before it is posted.
        log.i(getClass(), "uploadImage", s);

        eventBus.post(new CandidateProfileImageSavedEvent(s, true));
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        eventBus.post(new CandidateProfileImageSavedEvent(null, false));
    }
}
