/*
 * Robolectric tests that drive the candidate's account screens (chat, settings, email and password
 * editing, country change, contact form, side menu and the older account screen) against the local
 * backend that AppTest starts for each test. A test usually logs in or chooses a portal, starts an
 * activity with start, triggers clicks, and then uses waitFor to idle the main looper until
 * network answers arrive. Assertions check both the views and the backend store, mostly the seeded
 * candidate "CA0001". The private helpers lay lists out so that their rows exist, read texts and
 * errors, click dialog buttons, count requests by path and fake incoming pushes.
 */
package com.valvitor.syvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.support.design.widget.TextInputLayout;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvitor.syvitro.app.activities.ChangePortalActivity;
import com.valvitor.syvitro.app.activities.SearchActivity;
import com.valvitor.syvitro.app.activities.ChatListConversationsActivity;
import com.valvitor.syvitro.app.activities.ChatListMessagesActivity;
import com.valvitor.syvitro.app.activities.ConditionsActivity;
import com.valvitor.syvitro.app.activities.AlertListingActivity;
import com.valvitor.syvitro.app.activities.EditCurriculumActivity;
import com.valvitor.syvitro.app.activities.EditPersonalInfoActivity;
import com.valvitor.syvitro.app.activities.HomeActivity;
import com.valvitor.syvitro.app.activities.JobApplicationListingActivity;
import com.valvitor.syvitro.app.activities.LoginWithGoogleActivity;
import com.valvitor.syvitro.app.activities.MyAccountActivity;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.screens.contact.ContactActivity;
import com.valvitor.syvitro.app.screens.settings.SettingsActivity;
import com.valvitor.syvitro.app.screens.settingsEmailEdition.SettingsEditEmailActivity;
import com.valvitor.syvitro.app.screens.settingsPasswordEdition.SettingsEditPasswordActivity;
import com.valvitor.syvitro.backend.Store;
import com.valvitor.syvitro.data.entities.User;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;


/**
 * Inherits from AppTest the backend started before each test and the process state reset after it,
 * so the store and request log here always start from the seed.
 */
public class AccountTest extends AppTest {

    /** The rows of a list as laid out on screen. */
    private static View row(ListView list, int position) {
        // Nothing draws under Robolectric, so a ListView has no child rows until it is measured
        // and laid out; exact specs of 480x1600 give it room for every row these tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Children are indexed from the first visible row. With nothing scrolled, position 2 is
        // child 2; a position past the laid-out rows gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(android.app.Activity a, int id) {
        // Searches the whole window, so views in the toolbar are found as well as views in the
        // content.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // The cast fails if the id is not a TextView, and the call throws if the id is absent
        // under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks a button of the dialog on screen. */
    private static void clickDialog(int button) {
        // Only the most recent dialog is searched, so the confirming dialog must be the last one
        // the screen created.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private long requests(String path) {
        // The backend is new for each test, so this count covers only the current test; only exact
        // path matches are counted.
        return backend.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    /** A push as the messaging service hands it to the screen on top. */
    private static void push(int type, String extras) {
        // Carries the same keys a real push bundle has; typeId goes in as a string, as
        // NotificationParameters reads it from the bundle.
        Bundle b = new Bundle();
        b.putString("typeId", String.valueOf(type));
        b.putString("message", "Nuevo mensaje");
        b.putString("extras", extras);
        NotificationParameters p = new NotificationParameters(App.settingsService, b);
        // LocalBroadcastManager.sendBroadcast delivers through the main looper, so receivers run
        // only when a later waitFor or later() idles it.
        LocalBroadcastManager.getInstance(App.context).sendBroadcast(new Intent("com.valvitor.syvitro.notificationMessage").putExtra("notificationMessage", p));
    }

    private static boolean checked(android.app.Activity a, int buttonSwitch) {
        // Each settings row is a compound view whose toggle carries the id switch_btn, so the row
        // is found first and its inner CompoundButton is read.
        return ((CompoundButton) a.findViewById(buttonSwitch).findViewById(R.id.switch_btn)).isChecked();
    }

    private JsonObject settings() {
        // Returns the live settings object of the store's candidate, so tests can seed values
        // before a screen loads them and read the stored result afterwards.
        return backend.store().settings(backend.store().candidates.get("CA0001"));
    }

    /** The settings screen once it has loaded the user settings. */
    private SettingsActivity openSettings() throws Exception {
        App.userSettingsAlreadyRetrieved = false; // a new process has not loaded them yet
        // Started from a fresh intent, as the side menu would start it.
        SettingsActivity s = start(SettingsActivity.class, new Intent(App.context, SettingsActivity.class));
        // Runs posted work delayed by up to one second, which the screen needs before it asks for
        // the settings.
        later();
        waitFor(() -> checked(s, R.id.alerts_bsw)); // the seeded settings are shown
        return s;
    }

    private static String error(android.app.Activity a, int textInputLayout) {
        // TextInputLayout.getError is null when no error is set; that null is passed on, so
        // waitFor can poll for an error to appear.
        CharSequence e = ((TextInputLayout) a.findViewById(textInputLayout)).getError();
        return e == null ? null : e.toString();
    }

    private JsonObject conversation(String id) {
        // Scans the stored conversations linearly by their "iC" id; null means the conversation is
        // gone, which the delete test relies on.
        for (JsonElement c : backend.store().candidates.get("CA0001").getAsJsonArray("_conversations"))
            if (id.equals(c.getAsJsonObject().get("iC").getAsString())) return c.getAsJsonObject();
        return null;
    }

    private ChatListMessagesActivity openConversation(int position) throws Exception {
        // Each call creates a new list screen; the conversation screen is then opened from the
        // intent that this list starts.
        ChatListConversationsActivity list = start(ChatListConversationsActivity.class, new Intent(App.context, ChatListConversationsActivity.class));
        ListView lv = list.findViewById(R.id.chat_list_view);
        // The list loads asynchronously; the adapter's count includes a progress footer, so two
        // conversations give 3.
        waitFor(() -> lv.getAdapter().getCount() == 3); // two conversations and the progress footer
        assertEquals("2 conversaciones", text(list, R.id.title));
        View row = row(lv, position);
        ((ViewGroup) row).getChildAt(1).performClick();
        // Robolectric records started activities but does not launch them, so the recorded intent
        // is started by hand to get the real screen.
        Intent next = shadowOf(list).getNextStartedActivity();
        return start(ChatListMessagesActivity.class, next);
    }

    @Test
    public void chatListsConversationsAndReadsOne() throws Exception {
        login();
        ChatListMessagesActivity chat = openConversation(0);
        ListView lv = chat.findViewById(R.id.chat_list_view);
        // The adapter holds one more entry than the stored messages: three messages give 4
        // entries, and a fourth message gives 5.
        waitFor(() -> lv.getAdapter().getCount() == 4);
        assertEquals("Gestoría Martín y Asociados", text(chat, R.id.title));
        assertEquals("Perfecto. Trae tu DNI, por favor.", text(row(lv, 2), R.id.message_text_company));
        // Opening the conversation must clear its unread flag in the store; the check looks for
        // the flag in the serialized JSON.
        assertFalse(conversation("CO0001").toString().contains("\"_unread\":true"));
        // The company answers: a push for the open conversation reloads it.
        JsonObject reply = conversation("CO0001").getAsJsonArray("_messages").get(2).getAsJsonObject().deepCopy();
        reply.addProperty("m", "Es en la calle Mayor, 5.");
        conversation("CO0001").getAsJsonArray("_messages").add(reply);
        // Type 4 with the id of the open conversation makes the screen reload it; the new message
        // must already be in the store, since the reload fetches from the backend.
        push(4, "{\"chatConversationId\":\"CO0001\"}");
        waitFor(() -> lv.getAdapter().getCount() == 5);
        assertEquals("Es en la calle Mayor, 5.", text(row(lv, 3), R.id.message_text_company));
    }

    @Test
    public void chatSendsAMessageButNotAnEmptyOne() throws Exception {
        login();
        ChatListMessagesActivity chat = openConversation(0);
        ListView lv = chat.findViewById(R.id.chat_list_view);
        waitFor(() -> lv.getAdapter().getCount() == 4);
        EditText box = chat.findViewById(R.id.message_edit_text);
        // Whitespace alone must not be sent; the later assertion of one send request proves that
        // this click sent nothing.
        box.setText("  ");
        chat.findViewById(R.id.button_add_message).performClick();
        box.setText("¿Dónde es la entrevista?");
        chat.findViewById(R.id.button_add_message).performClick();
        // Waits for both the store and the list, since the server saves the message before the
        // screen reloads its list.
        waitFor(() -> conversation("CO0001").getAsJsonArray("_messages").size() == 4);
        waitFor(() -> lv.getAdapter().getCount() == 5);
        assertEquals(1, requests("/v1/ca/c/am"));
        assertEquals("¿Dónde es la entrevista?", text(row(lv, 3), R.id.message_text_candidate));
        // After a successful send the input is emptied.
        assertEquals("", box.getText().toString());
    }

    @Test
    public void chatMessagesShowTheirDateAsText() throws Exception {
        login();
        ChatListMessagesActivity chat = openConversation(0);
        ListView lv = chat.findViewById(R.id.chat_list_view);
        waitFor(() -> lv.getAdapter().getCount() == 4);
        // Company messages show their stored time formatted as day/month/year and hours:minutes.
        assertEquals("04/05/2024 09:15", text(row(lv, 2), R.id.message_date_company));
        ((EditText) chat.findViewById(R.id.message_edit_text)).setText("¿Dónde es la entrevista?");
        chat.findViewById(R.id.button_add_message).performClick();
        // The message the server kept comes back dated as the others.
        waitFor(() -> lv.getAdapter().getCount() == 5 && text(row(lv, 3), R.id.message_date_candidate).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
    }

    @Test
    public void chatClosedConversationIsReadOnlyAndCanBeDeleted() throws Exception {
        login();
        // Row 1 is the closed conversation, whose screen shows a delete control instead of an
        // active input.
        ChatListMessagesActivity chat = openConversation(1);
        waitFor(() -> chat.findViewById(R.id.layout_delete).getVisibility() == View.VISIBLE);
        assertFalse(chat.findViewById(R.id.message_edit_text).isEnabled());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layout_deleted_conversation).getVisibility());
        // A failed delete keeps the conversation open with an error.
        JsonElement closed = backend.store().candidates.get("CA0001").getAsJsonArray("_conversations").remove(1);
        chat.findViewById(R.id.layout_delete).performClick();
        clickDialog(R.id.custom_dialog_button_ok);
        // Waits for a single delete request and for the error dialog showing the delete-failure
        // text, and the screen must stay open.
        waitFor(() -> requests("/v1/ca/c/dc") == 1 && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.custom_dialog_message).equals(chat.getString(R.string.message_error_delete_conversation)));
        assertFalse(chat.isFinishing());
        // Appended at the end; the order does not matter because conversation() looks
        // conversations up by id.
        backend.store().candidates.get("CA0001").getAsJsonArray("_conversations").add(closed);
        chat.findViewById(R.id.layout_delete).performClick();
        clickDialog(R.id.custom_dialog_button_ok);
        // A successful delete closes the screen and removes the conversation from the store.
        waitFor(chat::isFinishing);
        assertEquals(null, conversation("CO0002"));
    }

    @Test
    public void chatPushUpdatesTheUnreadCounterAndMenuIcon() throws Exception {
        login();
        SettingsActivity settings = start(SettingsActivity.class, new Intent(App.context, SettingsActivity.class));
        // The push names the conversation that is not open, so it only raises the stored count of
        // unseen messages, which the test waits to see at 2.
        push(4, "{\"chatConversationId\":\"CO0002\"}");
        waitFor(() -> App.settingsService.getStoredParamInt("non_viewed_messages") == 2);
        Toolbar bar = settings.findViewById(R.id.toolbar_accessory);
        // The toolbar's navigation icon switches to the new-content drawable once there are unseen
        // messages.
        assertEquals(R.drawable.ic_menu_new_content, shadowOf(bar.getNavigationIcon()).getCreatedFromResId());
    }

    @Test
    public void settingsShowTheUserSettings() throws Exception {
        login();
        // Store values are changed before the screen opens so that its load shows them; alerts
        // stay enabled because openSettings waits for that switch.
        settings().getAsJsonObject("notifications").addProperty("chatEnabled", false);
        settings().addProperty("privacyEnabled", false);
        SettingsActivity s = openSettings();
        assertTrue(checked(s, R.id.alerts_bsw));
        assertFalse(checked(s, R.id.chat_bsw));
        assertFalse(checked(s, R.id.cv_visibility_bsw));
    }

    @Test
    public void settingsTurnANotificationOff() throws Exception {
        login();
        SettingsActivity s = openSettings();
        // A click on the chat row toggles the chat notification setting through the backend.
        s.findViewById(R.id.chat_bsw).performClick();
        // The switch is disabled while its request is in flight, so waiting for it to be enabled
        // again and for one request means the answer was handled.
        waitFor(() -> s.findViewById(R.id.chat_bsw).isEnabled() && requests("/v1/und/p/37/u/US0001/t/4") == 1);
        assertFalse(settings().getAsJsonObject("notifications").get("chatEnabled").getAsBoolean());
        assertFalse(checked(s, R.id.chat_bsw));
    }

    @Test
    public void settingsHideTheCv() throws Exception {
        login();
        SettingsActivity s = openSettings();
        s.findViewById(R.id.cv_visibility_bsw).performClick();
        // The store is polled instead of counting requests; the switch is enabled again once the
        // answer has been handled.
        waitFor(() -> !settings().get("privacyEnabled").getAsBoolean() && s.findViewById(R.id.cv_visibility_bsw).isEnabled());
        assertFalse(checked(s, R.id.cv_visibility_bsw));
    }

    @Test
    public void settingsDeleteTheCvAndLogOut() throws Exception {
        login();
        SettingsActivity s = openSettings();
        s.findViewById(R.id.delete_cv_container).performClick();
        // Confirms the delete; the CV is removed only after this confirmation.
        clickDialog(R.id.custom_dialog_button_ok);
        waitFor(s::isFinishing);
        assertFalse(backend.store().candidates.containsKey("CA0001"));
        assertFalse(LoginService.isLogged());
        // The home screen is recorded on the application shadow, not on the settings activity's
        // shadow.
        assertEquals(HomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsChangesFailWhenTheServerIsDown() throws Exception {
        login();
        SettingsActivity s = openSettings();
        // With the backend down every request fails, so both the toggle and the delete hit their
        // error paths.
        backend.stop();
        s.findViewById(R.id.alerts_bsw).performClick();
        waitFor(() -> shows(s, s.getString(R.string.error_sending_setting_modification)) && s.findViewById(R.id.alerts_bsw).isEnabled());
        // A failed change restores the switch to its earlier state.
        assertTrue(checked(s, R.id.alerts_bsw));
        s.findViewById(R.id.delete_cv_container).performClick();
        clickDialog(R.id.custom_dialog_button_ok);
        waitFor(() -> shows(s, s.getString(R.string.settings_no_deleted_cv_message)));
        // A failed CV delete keeps the session.
        assertTrue(LoginService.isLogged());
    }

    @Test
    public void settingsChangeTheEmail() throws Exception {
        login();
        App.settingsService.storeParam(SettingsService.SETTING_LOGIN_EMAIL, EMAIL); // as the login screen does
        SettingsActivity s = openSettings();
        s.findViewById(R.id.modify_email_container).performClick();
        // The email screen is started for a result, which is later passed back to the settings
        // screen by hand.
        ShadowActivity.IntentForResult next = shadowOf(s).getNextStartedActivityForResult();
        SettingsEditEmailActivity e = start(SettingsEditEmailActivity.class, next.intent);
        assertEquals(EMAIL, text(e, R.id.current_email));
        type(e, R.id.new_email_edt, "ana.nueva@example.com");
        type(e, R.id.repeat_new_email, "ana.nueva@example.com");
        e.findViewById(R.id.modify_email_btn).performClick();
        waitFor(e::isFinishing);
        // Both the backend record and the locally stored login email must hold the new address.
        assertEquals("ana.nueva@example.com", backend.store().candidates.get("CA0001").get("email").getAsString());
        assertEquals("ana.nueva@example.com", App.settingsService.getStoredParamString(SettingsService.SETTING_LOGIN_EMAIL));
        // Robolectric does not deliver results between activities by itself, so the edit screen's
        // result code is handed to the settings screen, which then shows a success dialog.
        shadowOf(s).receiveResult(next.intent, shadowOf(e).getResultCode(), null);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), s.getString(R.string.email_modified_successfully)));
    }

    @Test
    public void emailChangeRefusesMismatchedInvalidAndTakenAddresses() throws Exception {
        login();
        App.settingsService.storeParam(SettingsService.SETTING_LOGIN_EMAIL, EMAIL);
        // A second candidate owns the address that is tried last, so the server answers that the
        // address is in use.
        backend.store().newCandidate("luis.perez@example.com", "Luis", "Clave1234", PORTAL, true, false);
        SettingsEditEmailActivity e = start(SettingsEditEmailActivity.class, new Intent(App.context, SettingsEditEmailActivity.class));
        type(e, R.id.new_email_edt, "ana.nueva@example.com");
        type(e, R.id.repeat_new_email, "ana.otra@example.com");
        e.findViewById(R.id.modify_email_btn).performClick();
        // A mismatch is reported under the repeat field, without a request.
        assertEquals(e.getString(R.string.emails_doesnt_match), error(e, R.id.repeat_new_email_til));
        type(e, R.id.new_email_edt, "ana.nueva@");
        type(e, R.id.repeat_new_email, "ana.nueva@");
        e.findViewById(R.id.modify_email_btn).performClick();
        assertEquals(e.getString(R.string.error_input_empty_or_incorrect_email), error(e, R.id.new_email_til));
        // The mismatch and the malformed address are both caught on the device, so the
        // email-change request has not been sent yet.
        assertEquals(0, requests("/v1/uue/p/37"));
        type(e, R.id.new_email_edt, "luis.perez@example.com");
        type(e, R.id.repeat_new_email, "luis.perez@example.com");
        e.findViewById(R.id.modify_email_btn).performClick();
        waitFor(() -> shows(e, e.getString(R.string.error_code_email_in_use)));
        assertFalse(e.isFinishing());
        // A refused change leaves the screen open and the stored email unchanged.
        assertEquals(EMAIL, backend.store().candidates.get("CA0001").get("email").getAsString());
    }

    @Test
    public void settingsChangeThePassword() throws Exception {
        login();
        SettingsActivity s = openSettings();
        s.findViewById(R.id.modify_password_container).performClick();
        // Started from the intent that the settings screen launched for a result.
        SettingsEditPasswordActivity p = start(SettingsEditPasswordActivity.class, shadowOf(s).getNextStartedActivityForResult().intent);
        type(p, R.id.current_pasword_edt, PASSWORD);
        type(p, R.id.new_password_edt, "Nueva5678");
        type(p, R.id.new_password_repeat_edt, "Nueva5678");
        p.findViewById(R.id.modify_password_btn).performClick();
        waitFor(p::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(p).getResultCode());
        String stored = backend.store().candidates.get("CA0001").get("_password").getAsString();
        // The store keeps a password form that is checked with Store.passwordMatches, so only the
        // new password must match and the old one must not.
        assertTrue(Store.passwordMatches(stored, "Nueva5678"));
        assertFalse(Store.passwordMatches(stored, PASSWORD));
    }

    @Test
    public void passwordChangeChecksEachField() throws Exception {
        login();
        SettingsEditPasswordActivity p = start(SettingsEditPasswordActivity.class, new Intent(App.context, SettingsEditPasswordActivity.class));
        // With every field empty, the error appears under the current-password field.
        p.findViewById(R.id.modify_password_btn).performClick();
        assertEquals(p.getString(R.string.error_input_empty_password), error(p, R.id.til_current_pass));
        type(p, R.id.current_pasword_edt, "Otra0000");
        // "abc" has 3 characters, below the 4-character minimum in the message that follows.
        type(p, R.id.new_password_edt, "abc");
        p.findViewById(R.id.modify_password_btn).performClick();
        // The errors from this point on are set asynchronously, so each is polled with waitFor
        // before it is compared.
        waitFor(() -> error(p, R.id.til_new_pass) != null);
        assertEquals("La contraseña debe tener entre 4 y 20 caracteres", error(p, R.id.til_new_pass));
        type(p, R.id.new_password_edt, "Nueva5678");
        type(p, R.id.new_password_repeat_edt, "Nueva0000");
        p.findViewById(R.id.modify_password_btn).performClick();
        waitFor(() -> error(p, R.id.til_repeat_pass) != null);
        assertEquals(p.getString(R.string.password_doesnt_match), error(p, R.id.til_repeat_pass));
        type(p, R.id.new_password_repeat_edt, "Nueva5678");
        // All local checks now pass, so the request goes out and the wrong current password is
        // rejected by the server.
        p.findViewById(R.id.modify_password_btn).performClick();
        waitFor(() -> error(p, R.id.til_current_pass) != null);
        assertEquals(p.getString(R.string.error_code_invalid_current_password), error(p, R.id.til_current_pass));
        // After all the refused attempts the stored password is still the seeded one.
        assertEquals(PASSWORD, backend.store().candidates.get("CA0001").get("_password").getAsString());
    }

    @Test
    public void settingsChangeTheCountryLogsOut() throws Exception {
        login();
        SettingsActivity s = openSettings();
        s.findViewById(R.id.change_portal_container).performClick();
        // Confirming the dialog starts the portal list from the application context.
        clickDialog(R.id.custom_dialog_button_ok);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChangePortalActivity c = start(ChangePortalActivity.class, next);
        ListView countries = c.findViewById(R.id.portal_listview);
        // The adapter's count of 4 is checked before row 1 is read.
        waitFor(() -> countries.getAdapter().getCount() == 4);
        assertEquals("Colombia", ((TextView) row(countries, 1)).getText().toString());
        row(countries, 1).performClick();
        waitFor(c::isFinishing);
        // Picking the second country stores portal id 1, ends the session and sends the user to
        // the Google login screen.
        assertEquals(1, App.settingsService.getPortalId());
        assertFalse(LoginService.isLogged());
        assertEquals(LoginWithGoogleActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        // The search filters were reset to values the search form reads.
        start(SearchActivity.class, new Intent(App.context, SearchActivity.class));
    }

    @Test
    public void contactClaimsACompanyAfterTheConsent() throws Exception {
        login();
        App.settingsService.storeParam(SettingsService.SETTING_LOGIN_EMAIL, EMAIL);
        // The claim extras switch the contact form to claim mode for the named company and master
        // id.
        Intent claim = new Intent(App.context, ContactActivity.class).putExtra("claim_company", true)
                .putExtra("claim_company_name", "Hoteles Mediterráneo").putExtra("claim_master_id", "MA0003");
        ContactActivity c = start(ContactActivity.class, claim);
        assertEquals("Reclamar empresa Hoteles Mediterráneo", text(c, R.id.claim_company_tev));
        type(c, R.id.contact_message, "Soy la responsable de personal de esta empresa.");
        c.findViewById(R.id.contact_send_btn).performClick();
        // Sending in claim mode first opens the conditions screen for a result instead of posting.
        ShadowActivity.IntentForResult consent = shadowOf(c).getNextStartedActivityForResult();
        assertEquals(ConditionsActivity.class.getName(), consent.intent.getComponent().getClassName());
        // The conditions screen answers with the user, policy accepted.
        User accepted = User.fromIntent(consent.intent);
        accepted.acceptPolicyGDPR = true;
        shadowOf(c).receiveResult(consent.intent, android.app.Activity.RESULT_OK, accepted.toIntent(new Intent()));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), c.getString(R.string.contact_result_ok_message)));
        // The first saved contact holds the request body; its fields carry the master id, subject
        // key, login email and consent flag.
        JsonObject sent = backend.store().saved("contacts").get(0).getAsJsonObject("body");
        assertEquals("MA0003", sent.get("im").getAsString());
        assertEquals(999, sent.getAsJsonObject("s").get("key").getAsInt());
        assertEquals(EMAIL, sent.get("e").getAsString());
        assertTrue(sent.get("apgdpr").getAsBoolean());
    }

    @Test
    public void contactChecksTheFormBeforeSending() throws Exception {
        // Only the portal is chosen, with no login, so the email field starts empty and fails the
        // check.
        choosePortal();
        ContactActivity c = start(ContactActivity.class, new Intent(App.context, ContactActivity.class));
        c.findViewById(R.id.contact_send_btn).performClick();
        waitFor(() -> shows(c, c.getString(R.string.error_input_empty_or_incorrect_email)) && shows(c, c.getString(R.string.message_void_error))
                && shows(c, c.getString(R.string.contact_spinner_subject_error)));
        // An invalid form neither opens the consent screen nor posts a contact request.
        assertTrue(shadowOf(c).getNextStartedActivityForResult() == null);
        assertEquals(0, requests("/v1/contact"));
    }

    @Test
    public void menuOpensTheBlogAndThePremiumPromoForAnUnpaidCandidate() throws Exception {
        login();
        ChatListConversationsActivity s = start(ChatListConversationsActivity.class, new Intent(App.context, ChatListConversationsActivity.class));
        // The navigation handler is called directly, which skips opening the drawer.
        s.onNavigationItemSelected(new RoboMenuItem(R.id.menu_item_blog));
        // Menu actions run after a delay, so the posted work must run before the started intent
        // can be read.
        later();
        Intent blog = shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, blog.getAction());
        assertEquals("https://blog.syvitro.example/", blog.getDataString());
        s.onNavigationItemSelected(new RoboMenuItem(R.id.menu_premium_account_premium_logged));
        later();
        ShadowActivity.IntentForResult premium = shadowOf(s).getNextStartedActivityForResult();
        assertEquals("https://premium.syvitro.example/promo", premium.intent.getDataString());
        // Profile loads are counted before the promo returns, so the wait below detects the reload
        // caused by the cancelled result.
        long loads = requests("/v3/p/37/candidates/CA0001");
        shadowOf(s).receiveResult(premium.intent, android.app.Activity.RESULT_CANCELED, null);
        waitFor(() -> requests("/v3/p/37/candidates/CA0001") > loads);
        // After the reload the stored product is still 0, as for an unpaid candidate.
        assertEquals(0, App.settingsService.getProduct());
    }

    /** The v1 account screen as a push naming it opens it, once the profile is shown. */
    private MyAccountActivity legacyMyAccount() throws Exception {
        Bundle b = new Bundle();
        // The bundle holds only the target screen name, as a push that opens a screen carries it.
        b.putString("classToLaunch", "MyAccountActivity");
        NotificationParameters push = new NotificationParameters(App.settingsService, b);
        // The push turns its extras into the intent for the class it names, which is how the
        // account screen is reached here.
        Intent open = push.getExtrasToIntent(new Intent(App.context, push.getClassToLaunch()));
        MyAccountActivity a = start(MyAccountActivity.class, open);
        // The profile loads asynchronously; the name shown marks the end of loading.
        waitFor(() -> text(a, R.id.login_confirmation_fullname).equals("Ana García López"));
        return a;
    }

    @Test
    public void legacyMyAccountOpensFromAPushAndShowsTheProfile() throws Exception {
        login();
        MyAccountActivity a = legacyMyAccount();
        assertEquals("Administrativo en Madrid", text(a, R.id.login_confirmation_location));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cv_incomplete_message_container).getVisibility());
    }

    @Test
    public void legacyMyAccountControlsOpenTheirScreens() throws Exception {
        login();
        MyAccountActivity a = legacyMyAccount();
        // Each pair maps a control's label resource to the screen that tapping it must start.
        Object[][] controls = {{R.string.text_title_edit_personal_info, EditPersonalInfoActivity.class}, {R.string.title_curriculum, EditCurriculumActivity.class},
                {R.string.menu_action_my_alerts, AlertListingActivity.class}, {R.string.text_my_account_options_my_job_applications, JobApplicationListingActivity.class}};
        for (Object[] control : controls) {
            button(a, a.getString((Integer) control[0])).performClick();
            // These controls start their screens through the application context, so the
            // application shadow records them.
            assertEquals(((Class<?>) control[1]).getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
        // The seeded profile is incomplete: its personal data comes first, in place of this screen.
        button(a, a.getString(R.string.my_account_complete_profile)).performClick();
        // This control is recorded on the activity's shadow, and the account screen closes itself.
        assertEquals(EditPersonalInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    private static View button(android.app.Activity a, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the label, ignoring case, so a
        // longer label holding this one would also match.
        a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match; with no match this throws IndexOutOfBoundsException.
        return found.get(0);
    }
}
