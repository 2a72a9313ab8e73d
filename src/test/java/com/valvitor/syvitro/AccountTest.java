package com.valvitor.syvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvitor.syvitro.app.activities.ChatListConversationsActivity;
import com.valvitor.syvitro.app.activities.ChatListMessagesActivity;
import com.valvitor.syvitro.app.activities.HomeActivity;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.screens.settings.SettingsActivity;
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class AccountTest extends AppTest {

    /** The rows of a list as laid out on screen. */
    private static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks a button of the dialog on screen. */
    private static void clickDialog(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private long requests(String path) {
        return backend.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    /** A push as the messaging service hands it to the screen on top. */
    private static void push(int type, String extras) {
        Bundle b = new Bundle();
        b.putString("typeId", String.valueOf(type));
        b.putString("message", "Nuevo mensaje");
        b.putString("extras", extras);
        NotificationParameters p = new NotificationParameters(App.settingsService, b);
        LocalBroadcastManager.getInstance(App.context).sendBroadcast(new Intent("com.valvitor.syvitro.notificationMessage").putExtra("notificationMessage", p));
    }

    /** Lets delayed work on the main thread run (the app posts some actions with a delay). */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Whether a text is shown anywhere in the activity (snackbars included). */
    private static boolean shows(android.app.Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static boolean checked(android.app.Activity a, int buttonSwitch) {
        return ((CompoundButton) a.findViewById(buttonSwitch).findViewById(R.id.switch_btn)).isChecked();
    }

    private JsonObject settings() {
        return backend.store().settings(backend.store().candidates.get("CA0001"));
    }

    /** The settings screen once it has loaded the user settings. */
    private SettingsActivity openSettings() throws Exception {
        App.userSettingsAlreadyRetrieved = false; // a new process has not loaded them yet
        SettingsActivity s = start(SettingsActivity.class, new Intent(App.context, SettingsActivity.class));
        later();
        waitFor(() -> checked(s, R.id.alerts_bsw)); // the seeded settings are shown
        return s;
    }

    private JsonObject conversation(String id) {
        for (JsonElement c : backend.store().candidates.get("CA0001").getAsJsonArray("_conversations"))
            if (id.equals(c.getAsJsonObject().get("iC").getAsString())) return c.getAsJsonObject();
        return null;
    }

    private ChatListMessagesActivity openConversation(int position) throws Exception {
        ChatListConversationsActivity list = start(ChatListConversationsActivity.class, new Intent(App.context, ChatListConversationsActivity.class));
        ListView lv = list.findViewById(R.id.chat_list_view);
        waitFor(() -> lv.getAdapter().getCount() == 3); // two conversations and the progress footer
        assertEquals("2 conversaciones", text(list, R.id.title));
        View row = row(lv, position);
        ((ViewGroup) row).getChildAt(1).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        return start(ChatListMessagesActivity.class, next);
    }

    @Test
    public void chatListsConversationsAndReadsOne() throws Exception {
        login();
        ChatListMessagesActivity chat = openConversation(0);
        ListView lv = chat.findViewById(R.id.chat_list_view);
        waitFor(() -> lv.getAdapter().getCount() == 4);
        assertEquals("Gestoría Martín y Asociados", text(chat, R.id.title));
        assertEquals("Perfecto. Trae tu DNI, por favor.", text(row(lv, 2), R.id.message_text_company));
        assertFalse(conversation("CO0001").toString().contains("\"_unread\":true"));
        // The company answers: a push for the open conversation reloads it.
        JsonObject reply = conversation("CO0001").getAsJsonArray("_messages").get(2).getAsJsonObject().deepCopy();
        reply.addProperty("m", "Es en la calle Mayor, 5.");
        conversation("CO0001").getAsJsonArray("_messages").add(reply);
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
        box.setText("  ");
        chat.findViewById(R.id.button_add_message).performClick();
        box.setText("¿Dónde es la entrevista?");
        chat.findViewById(R.id.button_add_message).performClick();
        waitFor(() -> conversation("CO0001").getAsJsonArray("_messages").size() == 4);
        waitFor(() -> lv.getAdapter().getCount() == 5);
        assertEquals(1, requests("/v1/ca/c/am"));
        assertEquals("¿Dónde es la entrevista?", text(row(lv, 3), R.id.message_text_candidate));
        assertEquals("", box.getText().toString());
    }

    @Test
    public void chatClosedConversationIsReadOnlyAndCanBeDeleted() throws Exception {
        login();
        ChatListMessagesActivity chat = openConversation(1);
        waitFor(() -> chat.findViewById(R.id.layout_delete).getVisibility() == View.VISIBLE);
        assertFalse(chat.findViewById(R.id.message_edit_text).isEnabled());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layout_deleted_conversation).getVisibility());
        // A failed delete keeps the conversation open with an error.
        JsonElement closed = backend.store().candidates.get("CA0001").getAsJsonArray("_conversations").remove(1);
        chat.findViewById(R.id.layout_delete).performClick();
        clickDialog(R.id.custom_dialog_button_ok);
        waitFor(() -> requests("/v1/ca/c/dc") == 1 && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.custom_dialog_message).equals(chat.getString(R.string.message_error_delete_conversation)));
        assertFalse(chat.isFinishing());
        backend.store().candidates.get("CA0001").getAsJsonArray("_conversations").add(closed);
        chat.findViewById(R.id.layout_delete).performClick();
        clickDialog(R.id.custom_dialog_button_ok);
        waitFor(chat::isFinishing);
        assertEquals(null, conversation("CO0002"));
    }

    @Test
    public void chatPushUpdatesTheUnreadCounterAndMenuIcon() throws Exception {
        login();
        SettingsActivity settings = start(SettingsActivity.class, new Intent(App.context, SettingsActivity.class));
        push(4, "{\"chatConversationId\":\"CO0002\"}");
        waitFor(() -> App.settingsService.getStoredParamInt("non_viewed_messages") == 2);
        Toolbar bar = settings.findViewById(R.id.toolbar_accessory);
        assertEquals(R.drawable.ic_menu_new_content, shadowOf(bar.getNavigationIcon()).getCreatedFromResId());
    }

    @Test
    public void settingsShowTheUserSettings() throws Exception {
        login();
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
        s.findViewById(R.id.chat_bsw).performClick();
        waitFor(() -> s.findViewById(R.id.chat_bsw).isEnabled() && requests("/v1/und/p/37/u/US0001/t/4") == 1);
        assertFalse(settings().getAsJsonObject("notifications").get("chatEnabled").getAsBoolean());
        assertFalse(checked(s, R.id.chat_bsw));
    }

    @Test
    public void settingsHideTheCv() throws Exception {
        login();
        SettingsActivity s = openSettings();
        s.findViewById(R.id.cv_visibility_bsw).performClick();
        waitFor(() -> !settings().get("privacyEnabled").getAsBoolean() && s.findViewById(R.id.cv_visibility_bsw).isEnabled());
        assertFalse(checked(s, R.id.cv_visibility_bsw));
    }

    @Test
    public void settingsDeleteTheCvAndLogOut() throws Exception {
        login();
        SettingsActivity s = openSettings();
        s.findViewById(R.id.delete_cv_container).performClick();
        clickDialog(R.id.custom_dialog_button_ok);
        waitFor(s::isFinishing);
        assertFalse(backend.store().candidates.containsKey("CA0001"));
        assertFalse(LoginService.isLogged());
        assertEquals(HomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsChangesFailWhenTheServerIsDown() throws Exception {
        login();
        SettingsActivity s = openSettings();
        backend.stop();
        s.findViewById(R.id.alerts_bsw).performClick();
        waitFor(() -> shows(s, s.getString(R.string.error_sending_setting_modification)) && s.findViewById(R.id.alerts_bsw).isEnabled());
        assertTrue(checked(s, R.id.alerts_bsw));
        s.findViewById(R.id.delete_cv_container).performClick();
        clickDialog(R.id.custom_dialog_button_ok);
        waitFor(() -> shows(s, s.getString(R.string.settings_no_deleted_cv_message)));
        assertTrue(LoginService.isLogged());
    }
}
