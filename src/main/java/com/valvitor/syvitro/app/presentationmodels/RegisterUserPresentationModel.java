/*
 * Drives the sign-up screen. It copies form input into one User, checks email and name locally,
 * and asks that user to check the password with this model as its Retrofit callback. On success it
 * either sends the registration or, when the policy box is unchecked, first opens the conditions
 * screen. Registration and login results come back as events handled by the onEvent overloads. A
 * good registration starts a login with the same email and password, and valid credentials mark
 * the install, post a logged-in event, open personal-info editing and close this screen.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvitro.library.crosscutting.settings.ISettingsServiceLib;
import com.syvitro.library.crosscutting.settings.SettingsServiceLib;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.ConditionsActivity;
import com.valvitor.syvitro.app.activities.EditPersonalInfoActivity;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.activities.intentParameters.IntentExtrasService;
import com.valvitor.syvitro.app.core.annotations.Configuration;
import com.valvitor.syvitro.app.core.annotations.LoginFrom;
import com.valvitor.syvitro.app.core.resolvers.ConfigurationEnabled;
import com.valvitor.syvitro.app.services.ActivityStarterService;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.FormValidatorService;
import com.valvitor.syvitro.app.services.IActivityStarterService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.app.services.IFormValidatorService;
import com.valvitor.syvitro.app.services.analytics.FirebaseBundle;
import com.valvitor.syvitro.app.utils.Utils;
import com.valvitor.syvitro.crosscutting.enums.RegisterUserError;
import com.valvitor.syvitro.crosscutting.utils.Globals;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.User;
import com.valvitor.syvitro.data.entities.request.parameters.UserCredentials;
import com.valvitor.syvitro.domain.events.CandidateLoggedInSuccessfully;
import com.valvitor.syvitro.domain.events.RegisterUserErrorEvent;
import com.valvitor.syvitro.domain.events.RegisterUserSuccessEvent;
import com.valvitor.syvitro.domain.services.IAuthenticationService;
import com.valvitor.syvitro.domain.services.IIpService;
import com.valvitor.syvitro.domain.services.IpService;
import com.valvitor.syvitro.domain.services.user.IUserServiceRegister;
import com.valvitor.syvitro.domain.services.user.UserServiceRegister;
import com.valvitor.syvitro.domain.users.events.OnUserCredentialsLoaded;

import java.net.HttpURLConnection;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Doubles as the Callback<String> for the password check, so success and failure below continue
 * the flow that validateUserData starts.
 */
public class RegisterUserPresentationModel extends BasePresentationModel implements IRegisterUserPresentationModel, Callback<String> {

    /**
     * getErrorLabel chooses between the last two labels: the duplicated-user one for
     * AlreadyRegistered and the unexpected one for anything else.
     */
    public static final String EVENT_LABEL_ERROR_ON_LOGIN_AFTER_REGISTER = "Error en Login tras Registro";
    public static final String EVENT_LABEL_ERROR_SERVER_DUPLICATED_USER = "Usuario ya existente";
    public static final String EVENT_LABEL_ERROR_UNEXPECTED = "Error no controlado";

    private IIpService ipService;
    private IAuthenticationService authenticationService;
    private final IActivityStarterService activityStarterService;
    private ICustomDialogService customDialogService;
    private IUserServiceRegister userServiceRegister;
    private ISettingsServiceLib settingsServiceLib;

    private final IIntentExtrasService intentExtrasService;

    private IFormValidatorService formValidatorService;

    /**
     * Identity-provider token read from the intent. It stays null when setTokenFromIntent is never
     * called or the extra is absent, and it is passed to the register call as is.
     */
    private String idpToken;

    /**
     * Set by onRegister and read later by success, which passes it on when registering.
     */
    private int registerFrom;

    /**
     * One User per model, reused across attempts. The form fills it, and the login after
     * registration and the personal-info extra read its email and password.
     */
    private User user;

    public RegisterUserPresentationModel(final Context context) {
        super(context);
        customDialogService = new CustomDialogService(context);
        userServiceRegister = new UserServiceRegister();
        ipService = new IpService();
        intentExtrasService = new IntentExtrasService();
        formValidatorService = new FormValidatorService();
        activityStarterService = new ActivityStarterService();
        user = new User();
        settingsServiceLib = new SettingsServiceLib(context);
    }

    @Override
    public void onBound() {
        // Leaves the screen as soon as isLogged reports a session.
        if (isLogged()){
            view.finish();
        }
    }

    @Override
    public void injectView(final IBaseActivity view) {
        super.injectView(view);
        // Same check as onBound. formValidatorService still gets the view afterwards, and it needs
        // that view to show field errors.
        if (isLogged()){
            view.finish();
        }
        formValidatorService.setBaseActivity(view);
    }

    public void onEvent(final RegisterUserSuccessEvent ev) {
        onRegisteredUserEvent(ev);
    }

    public void onEvent(final RegisterUserErrorEvent ev) {
        onErrorRegisteringUserEvent(ev);
    }

    public void onEvent(final OnUserCredentialsLoaded ev) {
        onAuthTokenLoaded(ev.getUserCredentials());
    }

    /**
     * The email also becomes the username. The Boolean flags are stored as given, so
     * acceptPolicyGDPR must be non-null before registerUser(int) unboxes it.
     */
    public void registerUser(final String name, final String email, final String password, final Boolean acceptPolicyGDPR, final Boolean acceptInfoGDPR, int registerFrom) {
        user.name = name;
        user.email = email;
        user.username = email;
        user.password = password;
        user.acceptInfoGDPR = acceptInfoGDPR;
        user.acceptPolicyGDPR = acceptPolicyGDPR;
        onRegister(registerFrom);
    }

    public String getTitleBox() {
        // The portal alias from settings fills the placeholder in the box title.
        final String alias = App.settingsService.getStoredParamString("new_com.readarbor.syvitro.SETTING_PORTAL");
        return String.format(view.getString(R.string.register_box_title), alias);
    }

    public boolean isInPreHome() {
        // True only while the configuration is on and the first-install flag, which
        // authTokenLoadedSuccessfully sets, is still unset.
        return ConfigurationEnabled.isEnabled(Configuration.REGISTER_LOGIN_HOME_PAGE) && !App.settingsService.getStoredParamBoolean("avoid_login_register_page");
    }

    public String getMailFromIntent(Intent intent) {
        String mail = intent.getStringExtra("Login_mail");
        // Never returns null: a missing or empty extra both give "".
        if (null == mail || mail.isEmpty()){
            mail = "";
        }
        return mail;
    }

    public void setTokenFromIntent(Intent intent) {
        idpToken = intent.getStringExtra("idpToken");
    }

    /**
     * Clears old field errors first so that only this attempt's errors remain when success checks
     * hasErrors.
     */
    private void onRegister(final int registerFrom) {
        removeErrorMessages();
        validateUserData();
        // Stored so that success can hand it to registerUser(int).
        this.registerFrom = registerFrom;
    }

    public void removeErrorMessages() {
        formValidatorService.removeErrors();
    }

    private void registerUser(int registerFrom) {
        user.campaign = settingsServiceLib.getCampaignInstallation();
        // When the policy is not accepted, the user's data travels in the intent to
        // ConditionsActivity. The registration continues only through whatever handles
        // RESULT_CONDITIONS_REQUEST_CODE.
        if (user.acceptPolicyGDPR) {
            doRegisterUser(user, registerFrom);
        } else {
            // Borrar prev:
            App.getContext().deleteLiteralsLegal();
            Activity activity = getActivity();
            Intent conditionsIntent = new Intent(activity, ConditionsActivity.class);
            activity.startActivityForResult(user.toIntent(conditionsIntent), Globals.RESULT_CONDITIONS_REQUEST_CODE);
        }
    }

    public void doRegisterUser(User user, int registerFrom) {
        // The loading dialog is skipped when the activity is already finishing. Later handlers
        // dismiss all dialogs either way.
        if (!((Activity) view).isFinishing()) {
            customDialogService.showLoadingDialog();
        }

        // The outcome arrives as a RegisterUserSuccessEvent or RegisterUserErrorEvent. The sign_up
        // analytics event below is logged right after the call, whatever that outcome is.
        userServiceRegister.call(user, user.campaign,registerFrom, idpToken);

        Bundle bundle = new FirebaseBundle.Builder().put("method", "email").build();
        App.firebaseAnalytics.logEvent("sign_up", bundle);
    }

    private void validateUserData() {
        // The checks short-circuit. With an empty email, only the empty-email error shows, and
        // neither the name nor the password is checked. The password check gets this model as its
        // callback.
        if (validateEmail() && validateUsername()) {
            user.tryPasswordValidOrError(this);
        }
    }

    private boolean validateEmail() {
        boolean valid = false;
        // Empty and malformed emails get separate messages. Only a non-empty email that passes
        // isEmailValid returns true.
        if (ValidationParams.isEmptyString(user.email))
            formValidatorService.setTextInputLayoutError(R.id.frm_email_container, view.getString(R.string.error_input_empty_email));
        else {
            if (!user.isEmailValid())
                formValidatorService.setTextInputLayoutError(R.id.frm_email_container, view.getString(R.string.error_input_empty_or_incorrect_email));
            else
                valid = true;
        }
        return valid;
    }

    private boolean validateUsername() {
        boolean valid = true;
        if (!user.isUsernameValid()) {
            formValidatorService.setTextInputLayoutError(R.id.frm_name_container, view.getString(R.string.error_input_empty_or_incorrect_name));
            valid = false;
        }
        return valid;
    }

    public void setEmail(String email) {
        // Only the email changes and is saved under the login-email setting. The username keeps
        // the value set by registerUser.
        this.user.email = email;
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_LOGIN_EMAIL", email);
    }

    public void onRegisteredUserEvent(RegisterUserSuccessEvent ev) {
        // The login uses this.user's email and password, not data from the event.
        // LoginFrom.RegisterPage tags where it came from, and its result arrives as
        // OnUserCredentialsLoaded.
        if (isRegisterUserEventValid(ev)) {
            App.settingsService.setThrottleMailVerificationMins(10);
            ipService.loadCurrentIp();

            Utils.sendAdwordsConversion(view.getApplicationContext(), "new_adwords_conversion_label_cv");

            App.authenticationService.getAuthTokenAsync(this.user.email, this.user.password, ipService.getCurrentIp(), LoginFrom.RegisterPage);
            return;
        }
        // An incomplete event (null event, user or registration) goes to the error path. There the
        // null error becomes UnknownError and the generic dialog.
        onEvent(new RegisterUserErrorEvent(null, null));
    }

    private boolean isRegisterUserEventValid(RegisterUserSuccessEvent ev) {
        return (ev != null && ev.getUser() != null && ev.getRegistration() != null);
    }

    public void onErrorRegisteringUserEvent(RegisterUserErrorEvent ev) {
        customDialogService.dismissAllDialogs();

        RegisterUserError error = getErrorType(ev);
        // An InvalidEmail error goes on the email field. Every other error shows a dialog after
        // the loading dialog has been dismissed.
        if (error == RegisterUserError.InvalidEmail)
            formValidatorService.setTextInputLayoutError(R.id.frm_email_container, view.getString(R.string.error_register_email));
        else {
            String msg = getErrorMessage(error);
            customDialogService.showErrorDialog(msg);
        }
    }

    private RegisterUserError getErrorType(RegisterUserErrorEvent ev) {
        return (hasEventError(ev)) ? ev.getError() : RegisterUserError.UnknownError;
    }

    private boolean hasEventError(RegisterUserErrorEvent ev) {
        return ev != null && ev.getError() != null;
    }

    /**
     * Starts from the unexpected-error text and replaces it for three known errors. For example,
     * AlreadyRegistered gives the already-registered text formatted with the portal alias.
     */
    private String getErrorMessage(RegisterUserError error) {
        String msg = view.getString(R.string.error_register_user_unexpected_error);
        if (error == RegisterUserError.AlreadyRegistered){
            String alias = App.settingsService.getStoredParamString("new_com.readarbor.syvitro.SETTING_PORTAL");
            msg = String.format(view.getString(R.string.error_register_user_email_already_registered), alias);
        } else if (error == RegisterUserError.InvalidName){
            msg = view.getString(R.string.error_register_name);
        } else if (error == RegisterUserError.InvalidPassword){
            msg = view.getString(R.string.error_register_password);
        }
        return msg;
    }

    private String getErrorLabel(RegisterUserError error) {
        String label = EVENT_LABEL_ERROR_UNEXPECTED;
        if (error == RegisterUserError.AlreadyRegistered){
            label = EVENT_LABEL_ERROR_SERVER_DUPLICATED_USER;
        }
        return label;
    }

    public void onAuthTokenLoaded(UserCredentials userCredentials) {
        // Dismissing all dialogs here removes the loading dialog that doRegisterUser showed, which
        // stays up through the login.
        customDialogService.dismissAllDialogs();
        checkLoadedAuthToken(userCredentials);
    }

    private void checkLoadedAuthToken(UserCredentials userCredentials) {
        // Invalid credentials only show a generic error dialog, and the user stays on this screen.
        if (!UserCredentials.isValidToken(userCredentials))
            authTokenLoadedBadly();
        else{
            authTokenLoadedSuccessfully();
        }
    }

    private void authTokenLoadedBadly() {
        String error = view.getString(R.string.an_unexpected_error_occurred);
        customDialogService.showErrorDialog(error);
    }

    private void authTokenLoadedSuccessfully(){
        boolean isNotFirstInstallation = App.settingsService.getStoredParamBoolean("avoid_login_register_page");
        // The registration is tracked only while the first-install flag is unset. Setting the flag
        // right after stops later tracking and makes isInPreHome false.
        if (!isNotFirstInstallation){
            App.track("Pagina Login/Registro", "Registro", "Registro correcto");
        }
        App.settingsService.storeParam("avoid_login_register_page", true);
        eventBus.post(new CandidateLoggedInSuccessfully());
        final Intent editPersonalInfoActivityIntent = getIntentForEditPersonalInfo();
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an Activity.
        editPersonalInfoActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra's value is the registered email, not a boolean.
        editPersonalInfoActivityIntent.putExtra("com.valvitor.syvitro.SETTING_SHOULD_SHOW_FIRST_MAIL_POPUP", user.email);
        activityStarterService.start(view.getApplicationContext(), editPersonalInfoActivityIntent);
        view.finish();
    }

    private Intent getIntentForEditPersonalInfo() {
        return intentExtrasService.withNewIntent(view.getActivity(), EditPersonalInfoActivity.class)
                .setIsInRegistrationService(true)
                .getIntentWithExtras();
    }

    @Override
    public void success(String ans, Response r) {
        // Password validation passed on the server; register if the form has no errors
        if (!formValidatorService.hasErrors()) {
            registerUser(registerFrom);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Only an HTTP 400 with a response puts the response body on the password field. Null
        // errors, missing responses and other statuses show the generic dialog.
        if (error != null && error.getResponse() != null && error.getResponse().getStatus() == HttpURLConnection.HTTP_BAD_REQUEST)
            formValidatorService.setTextInputLayoutError(R.id.frm_password_container, error.getBody().toString());
        else{
            customDialogService.showErrorDialog(App.getContext().getString(R.string.an_unexpected_error_occurred));
        }
    }
}
