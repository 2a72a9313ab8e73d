package com.valvitor.syvitro.app.presentationmodels;

import android.content.Intent;

import com.valvitor.syvitro.data.entities.request.parameters.UserCredentials;

/**
 * Contract for the email and password login screen.
 */
public interface ILoginPresentationModel extends IPresentationModel {

    void setShouldReturnOnLoginCorrectly(Intent intent);
    String getMailFromIntent(Intent intent);
    String getTitleBox();
    boolean isInPreHome();
    String getStorageEmail();
    void tryLogin(String email, String password);
    void redirectUser();
    void onAuthTokenLoaded(UserCredentials userCredentials);
    void openWebsitePasswordRecoveryPage();
    void setEmail(String email);
    void removeErrorMessage();

}
