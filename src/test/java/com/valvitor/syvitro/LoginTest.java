/*
 * Robolectric tests that drive the candidate login, registration, legal-consent, password-reset,
 * logout and email-verification screens through their real views. Each test checks which activity
 * a step starts, what the backend stub stored or received, and whether LoginService reports a
 * session. The await helper pumps the main looper until a condition holds. The find and click
 * helpers tap a shown view by its exact text. The started helper consumes the activity's next
 * started intent, so a second call checks the one after it. waitStarted only peeks, which leaves
 * that intent for started.
 */
package com.valvitor.syvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvitor.syvitro.app.activities.ConditionsActivity;
import com.valvitor.syvitro.app.activities.EditPersonalInfoActivity;
import com.valvitor.syvitro.app.activities.HomeActivity;
import com.valvitor.syvitro.app.activities.LegalNoticeActivity;
import com.valvitor.syvitro.app.activities.LoginActivity;
import com.valvitor.syvitro.app.activities.LoginBoxActivity;
import com.valvitor.syvitro.app.activities.LoginRegisterActivity;
import com.valvitor.syvitro.app.activities.LoginWithGoogleActivity;
import com.valvitor.syvitro.app.activities.RegisterBoxActivity;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.presentationmodels.LoginPresentationModel;
import com.valvitor.syvitro.app.screens.appliesList.AppliesListActivity;
import com.valvitor.syvitro.app.screens.compuadvisor.CompuAdvisorActivity;
import com.valvitor.syvitro.app.screens.deepLinking.DeepLinkRememberPasswordActivity;
import com.valvitor.syvitro.app.screens.settings.SettingsActivity;
import com.valvitor.syvitro.databinding.ActivityDeepRememberPasswordBinding;
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class LoginTest extends AppTest {

    /** As waitFor, with the main clock running, so animations and binding frames happen. */
    private static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Each round first checks the condition, then advances the main looper's clock by 50 ms
        // and sleeps 10 ms of real time, for at most 10 seconds of wall time. For example, a
        // condition that turns true after three rounds has seen 150 ms of simulated time.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && !condition.call(); Thread.sleep(10))
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        // One last check after the loop lets a condition met right at the deadline pass. Otherwise
        // the test fails with this fixed message.
        assertTrue("condition not reached", condition.call());
    }

    /** The user closes the error dialog (the app remembers a shown error dialog process-wide until then). */
    private static void closeDialog() {
        // Callers use this only after an error dialog has appeared, since it acts on the latest
        // dialog Robolectric recorded.
        ShadowDialog.getLatestDialog().dismiss();
        // Idling runs the callbacks queued by the dismissal before the test goes on or ends.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks the shown view with that text, as the user taps it. */
    private static void click(View root, String text) {
        View view = find(root, text);
        // Failing with the searched text makes a missing or hidden label show up in the test
        // output instead of as a NullPointerException.
        if (view == null) throw new AssertionError("no view shows " + text);
        view.performClick();
    }

    /**
     * Depth-first search in child order that returns the first match. It compares the whole text
     * exactly, case included, and buttons and check boxes match too because they are TextViews.
     */
    private static View find(View view, String text) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static List<String> texts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each started intent is
     * reported once. The result is null when nothing was started.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private void waitStarted(Activity activity) throws Exception {
        // Peeking does not consume the intent, so a later started call still sees it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    private static ActivityDeepRememberPasswordBinding binding(Activity activity) {
        // The first child of the content frame is the root of the data-bound layout, and
        // findBinding returns the binding attached to it.
        return DataBindingUtil.findBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void landingOffersLoginRegisterAndBrowsingWithoutAccount() throws Exception {
        choosePortal();
        // The push bundle names the screen, and NotificationParameters maps that name to the class
        // used as the launch intent's component.
        Bundle push = new Bundle();
        push.putString("classToLaunch", "LoginRegisterActivity");
        Class<?> target = new NotificationParameters(App.settingsService, push).getClassToLaunch();
        LoginRegisterActivity landing = start(LoginRegisterActivity.class, new Intent(App.context, target));

        click(landing.getWindow().getDecorView(), landing.getString(R.string.jobs));
        assertEquals(HomeActivity.class.getName(), started(landing));
        // Tapping the jobs entry also stores this flag, which lets the app skip the landing page
        // later.
        assertTrue(App.settingsService.getStoredParamBoolean("avoid_login_register_page"));

        // A fresh landing screen is started because the first one has already handed its started
        // intent to the check above.
        landing = start(LoginRegisterActivity.class, new Intent(App.context, target));
        click(landing.getWindow().getDecorView(), landing.getString(R.string.login_button));
        assertEquals(LoginBoxActivity.class.getName(), started(landing));
    }

    @Test
    public void loginWithEmailAndPasswordOpensHome() throws Exception {
        choosePortal();
        LoginActivity login = start(LoginActivity.class, new Intent(App.context, LoginActivity.class));
        type(login, R.id.frm_email, EMAIL);
        type(login, R.id.frm_password, PASSWORD);
        // The click handler is called directly with a null view, and the login still goes through.
        login.onClickLoginButton(null);
        waitStarted(login);

        assertEquals(HomeActivity.class.getName(), started(login));
        assertTrue(LoginService.isLogged());
        // "CA0001" is the id of the candidate the backend stub holds for EMAIL, the same key the
        // legal tests use.
        assertEquals("CA0001", App.settingsService.getCandidateId());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() throws Exception {
        choosePortal();
        LoginActivity login = start(LoginActivity.class, new Intent(App.context, LoginActivity.class));
        type(login, R.id.frm_email, "");
        login.onClickLoginButton(null);
        // Both messages must be on screen at once: the empty password and the empty or invalid
        // email.
        await(() -> texts(login).containsAll(java.util.Arrays.asList(login.getString(R.string.error_input_empty_password),
                login.getString(R.string.error_input_empty_or_incorrect_email))));
        // Client-side validation must stop the attempt before any /v4/auth request reaches the
        // backend.
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.startsWith("/v4/auth")));

        type(login, R.id.frm_email, EMAIL);
        type(login, R.id.frm_password, "otra");
        login.onClickLoginButton(null);
        // The message template takes the portal's name as its single argument.
        String error = String.format(login.getString(R.string.error_login_not_registered), "Syvitro España");
        await(() -> texts(login).contains(error));
        assertFalse(LoginService.isLogged());
        // Null here means the failed login started no screen.
        assertNull(started(login));
        // The screen's register action opens the registration form.
        LoginPresentationModel model = new LoginPresentationModel(login);
        model.injectView(login);
        model.goToRegisterCandidate();
        assertEquals(RegisterBoxActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emailFirstCheckSendsKnownUsersToLoginAndNewOnesToRegister() throws Exception {
        choosePortal();
        LoginWithGoogleActivity check = start(LoginWithGoogleActivity.class, new Intent(App.context, LoginWithGoogleActivity.class));
        type(check, R.id.frm_email, EMAIL);
        // The same button serves both cases, and the backend's answer about the email decides the
        // target screen.
        check.findViewById(R.id.btn_register).performClick();
        waitStarted(check);
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(LoginBoxActivity.class.getName(), next.getComponent().getClassName());
        // The email the user typed travels to the login form in the "Login_mail" extra.
        assertEquals(EMAIL, next.getStringExtra("Login_mail"));

        type(check, R.id.frm_email, "nuevo@example.com");
        check.findViewById(R.id.btn_register).performClick();
        waitStarted(check);
        assertEquals(RegisterBoxActivity.class.getName(), started(check));

        check.findViewById(R.id.sign_in_button).performClick();
        // The Google sign-in picker is started for a result. Sending back a cancellation with no
        // data makes the screen show the toast and stay logged out.
        Intent signIn = shadowOf(check).getNextStartedActivityForResult().intent;
        shadowOf(check).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertEquals("Escoge una cuenta para entrar", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginService.isLogged());
    }

    /** Fills the registration form, gives the consent the app asks for, and hands it back to the form. */
    private RegisterBoxActivity register(String email) throws Exception {
        choosePortal();
        RegisterBoxActivity register = start(RegisterBoxActivity.class,
                new Intent(App.context, RegisterBoxActivity.class).putExtra("Login_mail", email));
        type(register, R.id.frm_name, "Luis Pérez");
        type(register, R.id.frm_password, "Secreta1");
        click(register.getWindow().getDecorView(), register.getString(R.string.register_button));
        // Submitting opens the consent screen for a result instead of creating the candidate right
        // away.
        await(() -> shadowOf(register).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult consent = shadowOf(register).getNextStartedActivityForResult();
        // Robolectric records a for-result start in the plain started queue as well. Draining it
        // here keeps later started checks from seeing the consent screen again.
        shadowOf(register).getNextStartedActivity();
        assertEquals(ConditionsActivity.class.getName(), consent.intent.getComponent().getClassName());
        // Robolectric does not launch the started screen itself, so the consent screen is started
        // from the recorded intent.
        ConditionsActivity conditions = start(ConditionsActivity.class, consent.intent);
        ((CheckBox) conditions.findViewById(R.id.checkBoxPolicyGDPR)).setChecked(true);
        ((CheckBox) conditions.findViewById(R.id.checkBox_commercial_communications)).setChecked(true);
        click(conditions.getWindow().getDecorView(), conditions.getString(R.string.accept));
        // With both boxes ticked, accepting finishes the consent screen and leaves a result
        // intent.
        assertTrue(conditions.isFinishing());
        // Handing that result to the form lets registration go on, and it then sends the candidate
        // to the backend.
        shadowOf(register).receiveResult(consent.intent, Activity.RESULT_OK, shadowOf(conditions).getResultIntent());
        return register;
    }

    @Test
    public void registerAsksForConsentCreatesTheCandidateAndLogsIn() throws Exception {
        RegisterBoxActivity register = register("luis@example.com");
        waitStarted(register);
        // Peeking keeps the intent, so started can check its class and the same intent can launch
        // the personal-data screen.
        Intent personalData = shadowOf(register).peekNextStartedActivity();
        assertEquals(EditPersonalInfoActivity.class.getName(), started(register));
        JsonObject created = backend.store().byEmail("luis@example.com");
        assertEquals("Luis Pérez", created.get("name").getAsString());
        // The backend stub marks the candidate's legal acceptance from the consent given during
        // registration.
        assertTrue(created.get("_legalAccepted").getAsBoolean());
        assertTrue(LoginService.isLogged());
        // the new candidate's personal data: document types to choose from, a labelled prefix button
        EditPersonalInfoActivity form = start(EditPersonalInfoActivity.class, personalData);
        // The spinner has more than one entry once the document types have loaded.
        await(() -> ((android.widget.Spinner) form.findViewById(R.id.spinner_identification_type)).getCount() > 1);
        assertEquals(form.getString(R.string.prefix), ((TextView) form.findViewById(R.id.prefix_button1)).getText().toString());
    }

    @Test
    public void registerRefusesAnEmailAlreadyRegistered() throws Exception {
        register(EMAIL);
        String error = String.format(App.context.getString(R.string.error_register_user_email_already_registered), "Syvitro España");
        // The email is already in the store, so registration ends in an error dialog that carries
        // the portal name.
        await(() -> dialogTexts().contains(error));
        // No second candidate was created.
        assertEquals(1, backend.store().candidates.size());
        assertFalse(LoginService.isLogged());
        // The dialog is closed so the process-wide memory of a shown error does not carry into
        // other tests.
        closeDialog();
    }

    @Test
    public void renewingTheLegalConditionsSavesTheConsentAndOpensTheDeferredScreen() throws Exception {
        // With the stored consent set to false, logging in records that the legal terms must be
        // renewed, as the next assertion checks.
        backend.store().candidates.get("CA0001").addProperty("_legalAccepted", false);
        login();
        assertEquals(1, (int) App.settingsService.getStoredParamInt("new_MUST_RENEW_LEGAL"));
        assertEquals(AppliesListActivity.class.getName(), renewTheConditionsThenOpen(R.id.menu_item_my_applications));
        assertTrue(backend.store().candidates.get("CA0001").get("_legalAccepted").getAsBoolean());
        assertEquals(0, (int) App.settingsService.getStoredParamInt("new_MUST_RENEW_LEGAL"));
    }

    @Test
    public void renewingTheLegalConditionsFromTheCompaniesEntryOpensTheCompanies() throws Exception {
        backend.store().candidates.get("CA0001").addProperty("_legalAccepted", false);
        login();
        assertEquals(CompuAdvisorActivity.class.getName(), renewTheConditionsThenOpen(R.id.menu_item_companies));
    }

    /** Picks a Home menu entry while the legal terms are to be renewed, accepts them, and names the screen Home opens then. */
    private String renewTheConditionsThenOpen(int menuItem) throws Exception {
        HomeActivity home = start(HomeActivity.class, new Intent(App.context, HomeActivity.class));
        // Selecting a menu entry while renewal is pending starts the conditions screen for a
        // result instead of the chosen screen.
        home.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(menuItem));
        ShadowActivity.IntentForResult legal = shadowOf(home).getNextStartedActivityForResult();
        // The duplicate entry in the plain started queue is drained, so started(home) later
        // returns the deferred screen.
        shadowOf(home).getNextStartedActivity();
        assertEquals(ConditionsActivity.class.getName(), legal.intent.getComponent().getClassName());

        ConditionsActivity conditions = start(ConditionsActivity.class, legal.intent);
        WebView legalText = conditions.findViewById(R.id.web_view_message);
        // Waits until the web view has loaded the renewal text, because the conditions arrive from
        // the backend asynchronously.
        await(() -> shadowOf(legalText).getLastLoadDataWithBaseURL() != null && shadowOf(legalText).getLastLoadDataWithBaseURL().data.contains("Hemos actualizado"));
        ((CheckBox) conditions.findViewById(R.id.checkBoxPolicyGDPR)).setChecked(true);
        ((CheckBox) conditions.findViewById(R.id.checkBox_commercial_communications)).setChecked(true);
        click(conditions.getWindow().getDecorView(), conditions.getString(R.string.accept));
        await(conditions::isFinishing);

        // An OK result with no data is enough for Home to open the screen that was put off.
        shadowOf(home).receiveResult(legal.intent, Activity.RESULT_OK, null);
        return started(home);
    }

    @Test
    public void conditionsRequireThePolicyConsent() throws Exception {
        choosePortal();
        ConditionsActivity conditions = start(ConditionsActivity.class,
                new Intent(App.context, ConditionsActivity.class).putExtra("CONDITIONS_ACTIVITY_FROM", "CONDITIONS_ACTIVITY_FROM_CV"));
        click(conditions.getWindow().getDecorView(), conditions.getString(R.string.accept));
        // Accepting with neither box ticked shows the policy dialog, keeps the screen open and
        // saves nothing under "legal".
        assertTrue(dialogTexts().contains(conditions.getString(R.string.register_accept_policy_for_continue)));
        assertFalse(conditions.isFinishing());
        assertTrue(backend.store().saved("legal").isEmpty());
        closeDialog();
    }

    @Test
    public void legalNoticeShowsConditionsAndPrivacyFromTheServer() throws Exception {
        choosePortal();
        LegalNoticeActivity notice = start(LegalNoticeActivity.class, new Intent(App.context, LegalNoticeActivity.class));
        // The screen is ready once the privacy policy fetched from the server sits in the
        // application's sessionVars.
        await(() -> ((App) notice.getApplication()).sessionVars.containsKey("privacy_policy"));
        List<String> tabs = texts(notice);
        assertTrue(tabs.contains(notice.getString(R.string.legal_conditions)));
        assertTrue(tabs.contains(notice.getString(R.string.privacity_policy)));
        WebView shown = notice.findViewById(R.id.legalNoticeWebView);
        // The legal conditions are rendered in the web view, while the privacy text is only kept
        // in sessionVars for its tab.
        assertTrue(shadowOf(shown).getLastLoadDataWithBaseURL().data.contains("Condiciones legales"));
        assertTrue(((App) notice.getApplication()).sessionVars.get("privacy_policy").contains("Política de privacidad"));
    }

    @Test
    public void forgottenPasswordSendsTheResetEmail() throws Exception {
        choosePortal();
        LoginActivity login = start(LoginActivity.class, new Intent(App.context, LoginActivity.class));
        click(login.getWindow().getDecorView(), login.getString(R.string.reestablish_password));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // The send button gets its listener only after the dialog finishes setting up, so clicking
        // earlier would do nothing.
        await(() -> root.findViewById(R.id.remember_send_btn).hasOnClickListeners());

        ((EditText) root.findViewById(R.id.remember_email)).setText("nadie@example.com");
        root.findViewById(R.id.remember_send_btn).performClick();
        // An address the backend does not know gets the bad-email message inside the dialog, and
        // the dialog stays open for a retry.
        await(() -> visibleTexts(root).contains(login.getString(R.string.bad_email)));

        ((EditText) root.findViewById(R.id.remember_email)).setText(EMAIL);
        root.findViewById(R.id.remember_send_btn).performClick();
        await(() -> visibleTexts(root).contains(login.getString(R.string.remember_password_sent)));
        // A reset token now maps to EMAIL. The first value in the map is the one checked.
        assertEquals(EMAIL, backend.store().resetTokens.values().iterator().next());
    }

    @Test
    public void resetLinkSetsANewPassword() throws Exception {
        // The token is seeded so the link below is accepted.
        backend.store().resetTokens.put("tok123", EMAIL);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://candidato.syvitro-es.example/candidato/recordar-clave?token=tok123"));
        // buildActivity keeps the controller, so the test can drive the lifecycle again after the
        // reset.
        ActivityController<DeepLinkRememberPasswordActivity> screen = Robolectric.buildActivity(DeepLinkRememberPasswordActivity.class, link).setup();
        DeepLinkRememberPasswordActivity reset = screen.get();
        ActivityDeepRememberPasswordBinding form = binding(reset);
        // The form appears only after the link has set the active portal and the token check has
        // passed.
        await(() -> App.settingsService.getPortalId() == PORTAL && form.newPasswordEdt.isShown());

        form.newPasswordEdt.setText("Nueva123");
        form.newPasswordRepeatEdt.setText("Nueva123");
        form.modifyPasswordBtn.performClick();
        await(() -> dialogTexts().contains(reset.getString(R.string.password_restablished_ok)));
        assertEquals("Nueva123", backend.store().byEmail(EMAIL).get("_password").getAsString());
        // Using the token removes it from the stub, so the link cannot be used twice.
        assertTrue(backend.store().resetTokens.isEmpty());

        // Leaving and coming back to the screen must not check the link again. That is why exactly
        // one /rp/check/ request is expected and no invalid-link message is shown.
        screen.pause().stop().restart().resume();
        Thread.sleep(500);
        later();
        assertEquals(1, backend.requests().stream().filter(r -> r.path.contains("/rp/check/")).count());
        assertFalse(texts(reset).contains(reset.getString(R.string.reset_link_invalid)));
    }

    @Test
    public void resetLinkWithAnUnknownTokenShowsTheError() throws Exception {
        choosePortal();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://candidato.syvitro-es.example/candidato/recordar-clave?token=caducado"));
        DeepLinkRememberPasswordActivity reset = start(DeepLinkRememberPasswordActivity.class, link);
        await(() -> texts(reset).contains(reset.getString(R.string.reset_link_invalid)));
        // For an unknown token, only the error is shown and the new-password form stays hidden.
        assertFalse(binding(reset).newPasswordEdt.isShown());
    }

    @Test
    public void logoutFromSettingsClearsTheSession() throws Exception {
        login();
        SettingsActivity settings = start(SettingsActivity.class, new Intent(App.context, SettingsActivity.class));
        settings.findViewById(R.id.logout_container).performClick();
        // Logout asks for confirmation, and accepting in that dialog clears the session.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.accept));

        assertFalse(LoginService.isLogged());
        assertTrue(settings.isFinishing());
        // After logout the settings screen finishes and hands over to Home.
        assertEquals(HomeActivity.class.getName(), started(settings));
    }

    @Test
    public void homeAsksToVerifyTheEmailAndResendsTheMessage() throws Exception {
        // An unverified email makes Home show a banner asking for verification.
        backend.store().candidates.get("CA0001").addProperty("mailVerified", false);
        login();
        HomeActivity home = start(HomeActivity.class, new Intent(App.context, HomeActivity.class));
        await(() -> texts(home).contains(home.getString(R.string.verify)));
        home.findViewById(R.id.mail_verified_banner).performClick();
        await(() -> texts(home).contains(home.getString(R.string.mail_verification_not_received)));
        home.findViewById(R.id.mail_verification_resend_btn).performClick();
        // Resending records a mailVerification request in the stub and shows the confirmation
        // popup.
        await(() -> !backend.store().saved("mailVerification").isEmpty() && home.findViewById(R.id.mail_verified_popup).isShown());
    }
}
