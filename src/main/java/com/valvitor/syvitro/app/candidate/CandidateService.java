/*
 * Reads the candidate's name, desired position and photo path straight from stored settings under
 * fixed keys. Nothing is cached, so each call returns the latest stored value.
 */
package com.valvitor.syvitro.app.candidate;

import com.valvitor.syvitro.App;

public class CandidateService implements ICandidateService{


    @Override
    public String getUserName() {
        return App.settingsService.getStoredParamString("com.valvitor.syvitro.SETTING_USER_CONTACT_NAME");
    }

    @Override
    public String getDesiredPosition(){
        return App.settingsService.getStoredParamString("user_desired_position");
    }

    @Override
    public String getPhotoUrl() {
        return App.settingsService.getStoredParamString("user_profile_photo_path");
    }

}
