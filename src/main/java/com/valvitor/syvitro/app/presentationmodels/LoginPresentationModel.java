/*
 * Drives the email login screen. The typed email and password go into a User, and the email is
 * also persisted. login validates both fields and either shows form errors and tracks which ones
 * failed, or shows a loading dialog and asks the authentication service for a token. The result
 * arrives in onAuthTokenLoaded, directly or through the OnUserCredentialsLoaded event, and it
 * either marks the email field or records that the login page was passed and redirects. injectView
 * should run before login, since validation reads strings from the view and the validator is
 * handed the activity there.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.HomeActivity;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.activities.RegisterBoxActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.activities.intentParameters.IntentExtrasService;
import com.valvitor.syvitro.app.core.annotations.Configuration;
import com.valvitor.syvitro.app.core.annotations.LoginFrom;
import com.valvitor.syvitro.app.core.resolvers.ConfigurationEnabled;
import com.valvitor.syvitro.app.services.ActivityStarterService;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.FormValidatorService;
import com.valvitor.syvitro.app.services.HtmlService;
import com.valvitor.syvitro.app.services.IActivityStarterService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.app.services.IFormValidatorService;
import com.valvitor.syvitro.app.services.IHtml;
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;
import com.valvitor.syvitro.crosscutting.enums.WebUrls;
import com.valvitor.syvitro.data.entities.User;
import com.valvitor.syvitro.data.entities.request.parameters.UserCredentials;
import com.valvitor.syvitro.domain.events.CandidateLoggedInSuccessfully;
import com.valvitor.syvitro.domain.services.AuthenticationService;
import com.valvitor.syvitro.domain.services.IIpService;
import com.valvitor.syvitro.domain.services.IpService;
import com.valvitor.syvitro.domain.users.events.OnUserCredentialsLoaded;

public class LoginPresentationModel extends BasePresentationModel implements ILoginPresentationModel {


    private static final String TAG = LoginPresentationModel.class.getSimpleName();
    /**
     * Tracking labels sent with UserLoginError and chosen by which fields failed; the last one is
     * used for an invalid token.
     */
    public static final String LABEL_EMPTY_FIELD_EMAIL = "Email sin rellenar";
    public static final String LABEL_EMPTY_FIELD_EMAIL_AND_PASSWORD = "Email y Password sin rellenar";
    public static final String LABEL_EMPTY_FIELD_PASSWORD = "Password sin rellenar";
    public static final String LABEL_INCORRECT_LOGIN = "Usuario inexistente";

    /**
     * Intent extra; when true, a successful login only finishes this screen and returns to its
     * caller instead of opening Home.
     */
    public static final String EXTRA_RETURN_ON_LOGIN = "com.readarbor.syvitro.ListingViewPagerActivity.RETURN_ON_LOGIN";

    private Context context;

    final IHtml html;
    private ICustomDialogService customDialogService;
    final IIpService ipService;

    private final IIntentExtrasService intentExtrasService;
    private IFormValidatorService formValidatorService;
    private IActivityStarterService activityStarterService;

    /**
     * Holds the credentials being entered, with the email prefilled from the last stored login
     * email.
     */
    public User user = null;

    /**
     * Set only by setShouldReturnOnLoginCorrectly and never reset within this instance.
     */
    private boolean shouldReturnOnLoginCorrectly;

    public LoginPresentationModel(Context context) {
        super(context);
        this.context = context;

        this.html = new HtmlService();
        this.customDialogService = new CustomDialogService(context);
        this.ipService = new IpService();
        this.intentExtrasService = new IntentExtrasService();
        this.formValidatorService = new FormValidatorService();
        this.activityStarterService = new ActivityStarterService();
        user = new User();
        user.email = App.settingsService.getStoredParamString("com.readarbor.syvitro.SETTING_LOGIN_EMAIL");
        shouldReturnOnLoginCorrectly = false;
    }

    @Override
    public void setLoginAuthenticationListener(AuthenticationService.LoginAuthenticationListener listener) {
        App.authenticationService.setOnLoginListener(listener);
    }

    @Override
    public void setShouldReturnOnLoginCorrectly(Intent intent) {
        // A missing extra counts as false and leaves any earlier true value in place.
        if (intent.getBooleanExtra(EXTRA_RETURN_ON_LOGIN, false)) {
            shouldReturnOnLoginCorrectly = true;
        }
    }

    @Override
    public String getMailFromIntent(Intent intent) {
        // Never returns null: a missing or empty extra gives an empty string.
        String mail = intent.getStringExtra("Login_mail");
        if (mail == null || mail.isEmpty()) {
            mail = "";
        }
        return mail;
    }
    @Override
    public void goToRegisterCandidate() {
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity; the login screen is then finished.
        Intent intent = getUserRegistrationIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityStarterService.start(view.getApplicationContext(), intent);
        view.finish();
    }

    private Intent getUserRegistrationIntent() {
        return intentExtrasService
            .withNewIntent(this.view.getActivity(), RegisterBoxActivity.class)
            .getIntentWithExtras();
    }

    @Override
    public void openWebsitePasswordRecoveryPage() {
        try {
            String url = App.settingsService.getWebHttpHost()
                + "/mobile/mobileUrlRoutingHandler.ashx?route="
                + WebUrls.PasswordRecovery.getValue();
            view.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ex) {
            log.e(TAG, "openWebsitePasswordRecoveryPage: " + App.settingsService.getWebHttpHost() + "/mobile/mobileUrlRoutingHandler.ashx?route=" + WebUrls.PasswordRecovery.getValue(), ex);
        }
    }

    /**
     * Entry point for a submit: stores the typed values, then runs validation and the login
     * request.
     */
    public void tryLogin(String username, String password) {
        setUser(username, password);
        login();

    }

    @Override
    public void setUser(String username, String password) {
        // Goes through setEmail, so the typed address is persisted even if the login later fails.
        setEmail(username);
        user.password = password;
    }


    @Override
    public void login() {
        // Errors from the previous attempt are cleared first so that hasErrors reflects only this
        // attempt.
        formValidatorService.removeErrors();
        validateUserData();

        if (!formValidatorService.hasErrors()) {
            ipService.loadCurrentIp();
            customDialogService.showLoadingDialog();
            // The request is asynchronous; its outcome reaches onAuthTokenLoaded, which also
            // dismisses the loading dialog.
            App.authenticationService.getAuthTokenAsync(user.email, user.password, ipService.getCurrentIp(), getActionFrom());
            // The analytics LOGIN event is logged when the request is sent, not when it succeeds.
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.METHOD, "email");
            App.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
        } else {
            sendUserLoginErrorTracking();
        }
    }

    /**
     * Returns NormalLoginPage once the login/register page has been passed before, otherwise
     * LoginRegisterPage.
     */
    private int getActionFrom() {
        boolean isNotFromBox = App.settingsService.getStoredParamBoolean("avoid_login_register_page");
        return isNotFromBox
            ? LoginFrom.NormalLoginPage
            : LoginFrom.LoginRegisterPage;
    }

    @Override
    public void setEmail(String email) {
        // Persisted on every call, so the next instance prefills the same address.
        user.email = email;
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_LOGIN_EMAIL", email);
    }

    @Override
    public String getStorageEmail() {
        return App.settingsService.getStoredParamString("com.readarbor.syvitro.SETTING_LOGIN_EMAIL");
    }

    @Override
    public String getTitleBox() {
        // Inserts the stored portal name into the login_box_title format string.
        return String.format(this.view.getString(R.string.login_box_title), App.settingsService.getStoredParamString("new_com.readarbor.syvitro.SETTING_PORTAL"));
    }

    @Override
    public boolean isInPreHome() {
        // True only while the login/register page is enabled and not yet passed, which is the same
        // flag onAuthTokenLoaded sets on success.
        return ConfigurationEnabled.isEnabled(Configuration.REGISTER_LOGIN_HOME_PAGE)
            && !App.settingsService.getStoredParamBoolean("avoid_login_register_page");
    }

    private void validateUserData() {
        // Both validators always run, so both field errors can show at once.
        validatePassword();
        validateEmail();
    }

    private void validatePassword() {
        if (!user.isPasswordValid()) {
            formValidatorService.setTextInputLayoutError(R.id.frm_password_container, view.getString(R.string.error_input_empty_password));
        }
    }

    private void validateEmail() {
        if (!user.isEmailValid()) {
            formValidatorService.setTextInputLayoutError(R.id.frm_email_container, view.getString(R.string.error_input_empty_or_incorrect_email));
        }
    }

    /**
     * Reports which fields failed. Example: a valid email with a password that fails validation
     * marks only frm_password_container and sends LABEL_EMPTY_FIELD_PASSWORD. With neither field
     * marked, nothing is sent.
     */
    private void sendUserLoginErrorTracking() {
        if (formValidatorService.hasError(R.id.frm_password_container) && formValidatorService.hasError(R.id.frm_email_container)) {
            sendEventTrack(TrackingEventData.UserLoginError, LABEL_EMPTY_FIELD_EMAIL_AND_PASSWORD);
        } else if (formValidatorService.hasError(R.id.frm_password_container) && !formValidatorService.hasError(R.id.frm_email_container)) {
            sendEventTrack(TrackingEventData.UserLoginError, LABEL_EMPTY_FIELD_PASSWORD);
        } else if (!formValidatorService.hasError(R.id.frm_password_container) && formValidatorService.hasError(R.id.frm_email_container)) {
            sendEventTrack(TrackingEventData.UserLoginError, LABEL_EMPTY_FIELD_EMAIL);
        }
    }

    /**
     * Credentials posted on the bus, including those from the campaign login in
     * InitialPresentationModel, are handled as a login result.
     */
    public void onEvent(OnUserCredentialsLoaded event) {
        onAuthTokenLoaded(event.getUserCredentials());
    }

    @Override
    public void onAuthTokenLoaded(UserCredentials userCredential) {
        customDialogService.dismissLoadingDialog();
        // An invalid token puts a not-registered error naming the stored portal on the email field
        // and keeps the user on this screen.
        if (!UserCredentials.isValidToken(userCredential)) {
            String error = String.format(context.getResources().getString(R.string.error_login_not_registered), App.settingsService.getStoredParamString("new_com.readarbor.syvitro.SETTING_PORTAL"));
            formValidatorService.setTextInputLayoutError(R.id.frm_email_container, error);
            sendEventTrack(TrackingEventData.UserLoginError, LABEL_INCORRECT_LOGIN);
        } else {
            // The first successful login from the login/register page is also tracked with a
            // page-specific label.
            boolean isNotFirstInstallation = App.settingsService.getStoredParamBoolean("avoid_login_register_page");
            if (!isNotFirstInstallation) {
                App.track("Pagina Login/Registro", "Login", "Login correcto");
            }
            // Setting the flag makes later logins report NormalLoginPage, turns isInPreHome off
            // and lets the initial screen skip Login.
            App.settingsService.storeParam("avoid_login_register_page", true);
            sendEventTrack(TrackingEventData.UserLoginCorrectly);
            // Other listeners learn of the login before this screen redirects.
            eventBus.post(new CandidateLoggedInSuccessfully());
            redirectUser();
        }
    }

    @Override
    public void redirectUser() {
        // A returning caller only gets finish, so the screen below resumes. Otherwise CLEAR_TOP
        // reuses a Home already in the stack by closing the screens above it.
        if (!shouldReturnOnLoginCorrectly) {
            Intent intent = new Intent(context, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            view.startActivity(intent);
        }
        view.finish();
    }

    @Override
    public void injectView(IBaseActivity iBaseActivity) {
        super.injectView(iBaseActivity);
        // The validator is handed the view here, so field errors can be set on its input layouts.
        formValidatorService.setBaseActivity(iBaseActivity);
    }

    @Override
    public void removeErrorMessage() {
        formValidatorService.removeErrors();
    }
}
