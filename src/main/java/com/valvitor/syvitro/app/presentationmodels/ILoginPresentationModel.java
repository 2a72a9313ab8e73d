/*
 * Contract for email and password login. It reads the return flag and the email from intents,
 * exposes the stored email and box title, and logs in either with the given credentials or with a
 * previously set user. It also takes loaded credentials, redirects, and opens password recovery or
 * candidate registration.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Intent;

import com.valvitor.syvitro.data.entities.request.parameters.UserCredentials;
import com.valvitor.syvitro.domain.services.AuthenticationService;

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
    void setLoginAuthenticationListener(AuthenticationService.LoginAuthenticationListener listener);
    void goToRegisterCandidate();
    void setUser(String username, String password);
    void login();

}
