/*
 * Contract for the presentation model behind user registration. It covers submitting the form with
 * its terms and newsletter choices, and handling the token result and the success and error
 * events. It also reads the email and token from the launching intent and exposes the box title
 * and pre-home state.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Intent;

import com.valvitor.syvitro.data.entities.User;
import com.valvitor.syvitro.data.entities.request.parameters.UserCredentials;
import com.valvitor.syvitro.domain.events.RegisterUserErrorEvent;
import com.valvitor.syvitro.domain.events.RegisterUserSuccessEvent;

public interface IRegisterUserPresentationModel extends IPresentationModel{

   void onBound();

   void removeErrorMessages();

   String getTitleBox();

   boolean isInPreHome();

   void doRegisterUser(User user, int from);

   void onAuthTokenLoaded(UserCredentials userCredentials);

   String getMailFromIntent(Intent intent);

   void setEmail(String email);

   void registerUser(String name, String email, String password, Boolean terms, Boolean allowNewsLetter, int action);

   void setTokenFromIntent(Intent intent);

   void onErrorRegisteringUserEvent(RegisterUserErrorEvent event);

   void onRegisteredUserEvent(RegisterUserSuccessEvent event);
}
