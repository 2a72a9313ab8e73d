/*
 * Shows one conversation's messages through the logged legacy list base, reusing the list, header
 * and empty-view ids with this layout. The model, created in setUpInstances, reloads the messages
 * on each resume for a logged-in user. It also adds typed messages, deletes the conversation and
 * decides whether an incoming push is handled here. setAddMessageEnabled and goToPosition let the
 * model lock the reply box and scroll the list.
 */
package com.valvitor.syvitro.app.activities;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.chat.presentationModels.ChatListMessagesPresentationModel;
import com.valvitor.syvitro.app.chat.presentationModels.IChatListMessagesPresentationModel;
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters;

/**
 * One conversation with a company: its messages, a box to reply and the delete action.
 */
public class ChatListMessagesActivity extends BaseLoggedListActivity<IChatListMessagesPresentationModel> {

    private EditText messageEditText;
    private View addMessageButton;

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        presentationModel = new ChatListMessagesPresentationModel(this);
    }

    @Override
    protected void loadViews() {
        super.loadViews();
        // Found after super.loadViews, so the list views exist first; setAddMessageEnabled and
        // onClickAddMessage need these two views before use.
        messageEditText = (EditText) findViewById(R.id.message_edit_text);
        addMessageButton = findViewById(R.id.button_add_message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presentationModel != null && presentationModel.isLogged())
            presentationModel.doChatAction();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_list_messages;
    }

    @Override
    public int getMenuItemSelected() {
        return R.id.menu_item_chat;
    }

    @Override
    protected void initializeBackgroundNoResultsFound() {
        backgroundNoResultsFound = (RelativeLayout) findViewById(R.id.empty_view);
    }

    @Override
    protected void initializeHeaderTotalResultsCounter() {
        headerTotalResultsCounter = (RelativeLayout) findViewById(R.id.chat_list_header);
    }

    @Override
    protected void initializeListView() {
        listView = (ListView) findViewById(R.id.chat_list_view);
    }

    @Override
    protected void initializeNotLoggedView() {
        notLoggedView = findViewById(R.id.not_logged_view);
    }

    /**
     * A push for this conversation reloads the list instead of showing the banner.
     */
    @Override
    public boolean manageNotificationReceived(@Nullable NotificationParameters notificationParameters) {
        // With no model the push counts as handled; otherwise the model's answer decides.
        return presentationModel == null || presentationModel.onNewMessageReceived(notificationParameters);
    }

    public void setAddMessageEnabled(boolean enabled) {
        // The text box and the send button change together, so while disabled nothing can be typed
        // or sent.
        messageEditText.setEnabled(enabled);
        addMessageButton.setEnabled(enabled);
    }

    public void goToPosition(int position) {
        // Negative positions are ignored, so -1 leaves the list where it is.
        if (position >= 0)
            listView.setSelection(position);
    }

    public void onClickAddMessage(View view) {
        // Empty text is not sent, and the box is cleared only after the model has received the
        // text.
        if (presentationModel != null && !StringUtils.isEmpty(messageEditText.getText())) {
            presentationModel.addItem(messageEditText.getText());
            messageEditText.setText("");
        }
    }

    public void onClickDeleteConversation(View view) {
        if (presentationModel != null)
            presentationModel.deleteConversation();
    }
}
