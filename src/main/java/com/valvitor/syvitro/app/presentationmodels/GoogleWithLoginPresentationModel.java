/*
 * Handles login through FirebaseUI sign-in or by email. createSignInIntent signs out and launches
 * the sign-in activity, and the activity result must be passed to SignInResult. SignInResult asks
 * the authentication service about the Firebase user and, depending on the status, posts the
 * credentials and goes home, shows an error, or opens registration with the email and token.
 * continueWithMail checks whether an email is registered and routes to mail login or to
 * registration. The context is cast to Activity and LoginWithGoogleActivity throughout, so it must
 * be that activity.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.app.Activity;
import android.arch.core.util.Function;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.LoginWithGoogleActivity;
import com.valvitor.syvitro.data.entities.User;
import com.valvitor.syvitro.data.entities.request.parameters.UserCredentials;
import com.valvitor.syvitro.domain.services.AuthenticationService;
import com.valvitor.syvitro.domain.users.events.OnUserCredentialsLoaded;

public class GoogleWithLoginPresentationModel extends BasePresentationModel implements IGoogleLoginPresentationModel {

    /**
     * Starts as null, and setEmail writes into it, so it must be assigned before setEmail is
     * called.
     */
    public User user = null;
    private Context context;
    private String mail;
    /**
     * When true, a successful Google login finishes without going home, and mail login is passed
     * the same flag.
     */
    private boolean shouldReturnOnLoginCorrectly;

    /**
     * SignInResult ignores results that carry any other request code.
     */
    public static Integer REQUEST_CODE_SIGN_IN = 45;

    public GoogleWithLoginPresentationModel(Context context) {
        super(context);
        this.context = context;
        shouldReturnOnLoginCorrectly = false;
    }

    @Override
    public void setShouldReturnOnLoginCorrectly(Intent intent) {
        // Only ever set to true here; a false or missing extra leaves the previous value.
        if (intent.getBooleanExtra("com.readarbor.syvitro.ListingViewPagerActivity.RETURN_ON_LOGIN", false))
            shouldReturnOnLoginCorrectly = true;
    }

    @Override
    public void setEmail(String email) {
        user.email = email;
        // Also persisted under the login email key that getStorageEmail reads back.
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_LOGIN_EMAIL", email);
    }

    @Override
    public String getStorageEmail() {
        return App.settingsService.getStoredParamString("com.readarbor.syvitro.SETTING_LOGIN_EMAIL");
    }

    @Override
    public void createSignInIntent() {

        // Any current AuthUI session is signed out before the sign-in activity is launched.
        AuthUI.getInstance()
                .signOut(context);

        // Create and launch sign-in intent
        ((Activity) context).startActivityForResult(AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(AuthenticationService.providers)
                .build(), REQUEST_CODE_SIGN_IN);
    }

    @Override
    public void SignInResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CODE_SIGN_IN) {

            IdpResponse response = IdpResponse.fromResultIntent(data);

            // Successfully signed in
            if (resultCode == Activity.RESULT_OK) {

                // Stored in a field because the NotRegistered branch of the callback passes it on
                // to registration.
                mail = response.getEmail();

                App.authenticationService.checkFirebaseUserState(new Function<AuthenticationService.CheckFirebaseUserStateResult, Void>() {
                    @Override
                    public Void apply(AuthenticationService.CheckFirebaseUserStateResult input) {
                        AuthenticationService.Status status = input.getStatus();
                        UserCredentials userCredentials = input.getCredentials();
                        final String idpToken = input.getToken();

                        switch (status){
                            case Registered:
                                // Only non-null, valid credentials complete the login. Otherwise
                                // OnUserCredentialsLoaded is posted with null and the screen stays
                                // open.
                                if(userCredentials != null && userCredentials.isValid()) {

                                    App.settingsService.storeParam("new_MUST_RENEW_LEGAL",userCredentials.mustRenewLegalConditions);
                                    // The analytics user id joins the portal id and the candidate
                                    // user id with a hyphen, so portal 3 and user 42 give "3-42".
                                    App.firebaseAnalytics.setUserId(App.settingsService.getPortalId()+"-"+userCredentials.candidate.userId);

                                    IEventEmitter.eventBus.post(new OnUserCredentialsLoaded(userCredentials));

                                    if (!shouldReturnOnLoginCorrectly)
                                        ((LoginWithGoogleActivity) context).goToHome(null);

                                    // Finishes in both cases; goToHome runs first unless the
                                    // return flag is set.
                                    view.finish();

                                } else {

                                    IEventEmitter.eventBus.post(new OnUserCredentialsLoaded(null));
                                }

                                break;
                            case ServerError:
                                ((LoginWithGoogleActivity) context).showErrorDialog(context.getString(R.string.an_unexpected_error_occurred));
                                break;
                            case NotRegistered:
                                ((LoginWithGoogleActivity) context).goToRegisterWithMail(mail, idpToken);
                                break;
                        }

                        return null;
                    }
                });

            } else {
                // Any result other than RESULT_OK, including a cancelled picker, shows this toast.
                Toast.makeText(context, "Escoge una cuenta para entrar", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void continueWithMail(final String mail) {

        // A null or empty email shows an error dialog without making a request.
        if (mail != null && !mail.isEmpty()) {

            App.authenticationService.checkMail(mail, new Function<AuthenticationService.Status, Void>() {
                @Override
                public Void apply(AuthenticationService.Status input) {

                    switch (input) {
                        case Registered:
                            ((LoginWithGoogleActivity) context).goToLoginWithMail(mail, shouldReturnOnLoginCorrectly);
                            break;
                        case ServerError:
                            ((LoginWithGoogleActivity) context).showErrorDialog(context.getString(R.string.an_unexpected_error_occurred));
                            break;
                        case NotRegistered:
                            ((LoginWithGoogleActivity) context).goToRegisterWithMail(mail);
                            break;
                    }

                    return null;
                }
            });

        } else {
            ((LoginWithGoogleActivity) context).showErrorDialog(context.getString(R.string.error_input_empty_email));
        }
    }
}
