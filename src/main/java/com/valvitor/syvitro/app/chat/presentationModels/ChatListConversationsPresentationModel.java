/*
 * Drives the screen that lists the candidate's chat conversations. doChatAction asks the chat
 * service for the conversations of the current candidate id. The answer arrives as a
 * ConversationsLoadedEvent and goes through the base class's page handling, and updateList then
 * sets a title from the item count. Tapping a row opens ChatListMessagesActivity with that
 * conversation's id in the intent extras.
 */
package com.valvitor.syvitro.app.chat.presentationModels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.ChatListMessagesActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.chat.adapters.ChatListConversationsAdapter;
import com.valvitor.syvitro.app.chat.events.ConversationsLoadedEvent;
import com.valvitor.syvitro.app.presentationmodels.PaginatedListingLoggedPresentationModel;
import com.valvitor.syvitro.domain.chat.entities.ChatSpecification;
import com.valvitor.syvitro.domain.chat.entities.Conversation;

import java.util.List;

public class ChatListConversationsPresentationModel
        extends PaginatedListingLoggedPresentationModel<ChatListConversationsAdapter>
        implements IChatListConversationsPresentationModel {

    public ChatListConversationsPresentationModel(Context context) {
        super(context);
    }

    @Override
    public void doChatAction() {
        final ChatSpecification chatSpecification =
                ChatSpecification.getListConversations(App.settingsService.getCandidateId());
        chatService.getConversations(chatSpecification);
    }

    @Override
    protected void createAdapter() {
        this.itemAdapter =
                new ChatListConversationsAdapter((Activity) view,
                        R.layout.row_chat_conversation, listItems);
    }

    @Override
    protected void doLoadPageFromApi(int page) {
        //TODO: pagination for this list is not available now
    }

    /**
     * Replaces the whole list with the received items rather than appending, so a repeated load
     * does not duplicate rows. A null listItems stores nothing.
     */
    @Override
    protected void addItems(List addItems) {
        if(this.listItems != null) {
            this.listItems.clear();
            this.listItems.addAll(addItems);
        }
    }

    @Override
    protected void updateList() {
        super.updateList();

        // The title follows the count: 0 keeps the empty-chats text, 1 uses the single-chat text,
        // and 4 formats the several-chats text with 4.
        final int itemCount = this.listItems.size();
        String resultsTitle = view.getString(R.string.empty_chats_title);
        if (itemCount == 1) {
            resultsTitle = view.getString(R.string.one_chat_title);
        } else if (itemCount > 1) {
            resultsTitle = String.format(view.getString(R.string.several_chat_title), itemCount);
        }

        view.setText(R.id.title, resultsTitle);
    }

    @Override
    protected void itemsAdded() {

    }

    @Override
    protected void itemRemoved(int index) {

    }

    @Override
    public void goToChatDetailActivity(View view) {
        // Only a non-negative position opens the detail screen. The conversation id is the only
        // value passed on, and ChatListMessagesPresentationModel.loadIntentData reads it back.
        final int position = getPositionOfClickedView(view);

        if (position >= 0) {
            final Conversation conversation = this.itemAdapter.getItem(position);
            final IIntentExtrasService intentExtrasService = this.view.getIntentExtrasService();
            intentExtrasService.setIntent(new Intent((Activity) this.view, ChatListMessagesActivity.class));
            intentExtrasService.setChatConversationId(conversation.getConversationId());
            this.view.startActivity(intentExtrasService.getIntentWithExtras());
        }
    }

    /**
     * events
     */
    public void onEvent(ConversationsLoadedEvent event) {
        // Handles the result of the request made in doChatAction.
        onLoadItemsPerPage(event.getPaginatedListingResult());
    }
}
