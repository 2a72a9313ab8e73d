/*
 * Contract for Google or email login: a return flag read from an intent, the stored email,
 * launching sign-in, and handling its activity result.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Intent;

public interface IGoogleLoginPresentationModel extends IPresentationModel{
    void setShouldReturnOnLoginCorrectly(Intent intent);
    void setEmail(String email);
    String getStorageEmail();
    void createSignInIntent();
    void SignInResult(int requestCode, int resultCode, Intent data);
    void continueWithMail(String mail);
}
