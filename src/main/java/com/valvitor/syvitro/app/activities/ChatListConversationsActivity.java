/*
 * Binds the conversation list's views by this layout's ids for the logged legacy list base, and
 * lets the presentation model load and open conversations. The model is created in setUpInstances.
 * On each resume, a logged-in user's conversations are requested through doChatAction, after the
 * base resume has already notified the model.
 */
package com.valvitor.syvitro.app.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.chat.presentationModels.ChatListConversationsPresentationModel;
import com.valvitor.syvitro.app.chat.presentationModels.IChatListConversationsPresentationModel;

/**
 * The candidate's chat conversations with companies; a tap opens the conversation.
 */
public class ChatListConversationsActivity extends BaseLoggedListActivity<IChatListConversationsPresentationModel> {

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        presentationModel = new ChatListConversationsPresentationModel(this);
    }

    @Override
    protected void onResume() {
        // super runs first, so the base class's onResumedActivity reaches the model before the
        // reload.
        super.onResume();
        // Conversations come in one request; reloaded on every return to the list.
        if (presentationModel != null && presentationModel.isLogged())
            presentationModel.doChatAction();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_list_conversations;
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
     * Passes the tapped view to the model, which opens that conversation; nothing happens when
     * there is no model.
     */
    public void onClickConversation(View view) {
        if (presentationModel != null)
            presentationModel.goToChatDetailActivity(view);
    }
}
