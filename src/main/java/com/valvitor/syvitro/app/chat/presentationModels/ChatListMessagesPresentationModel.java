/*
 * Drives the message thread of one conversation. loadIntentData must run first, because the
 * conversation id it reads from the intent extras is used by doChatAction, addItem,
 * deleteConversation and the notification checks. doChatAction requests the messages, and the
 * MessagesLoadedEvent answer does three things: it refreshes the list, adjusts the reply and
 * delete controls from the conversation status and type, and stores the company, offer, user and
 * CV ids that addItem later sends. Deleting goes through a confirmation dialog, and its outcome
 * returns as a ConversationDeletedEvent.
 */
package com.valvitor.syvitro.app.chat.presentationModels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.ChatListMessagesActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.activities.intentParameters.IntentExtrasService;
import com.valvitor.syvitro.app.chat.adapters.ChatListMessagesAdapter;
import com.valvitor.syvitro.app.chat.events.ConversationDeletedEvent;
import com.valvitor.syvitro.app.chat.events.MessagesLoadedEvent;
import com.valvitor.syvitro.app.presentationmodels.PaginatedListingLoggedPresentationModel;
import com.valvitor.syvitro.domain.chat.entities.ChatSpecification;
import com.valvitor.syvitro.domain.chat.entities.Message;
import com.valvitor.syvitro.domain.chat.entities.MessagesPaginatedListResult;
import com.valvitor.syvitro.domain.chat.services.ChatService;
import com.valvitor.syvitro.domain.chat.services.IChatService;
import com.valvitor.syvitro.domain.results.PaginatedListResult;
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters;

import java.util.List;

public class ChatListMessagesPresentationModel
        extends PaginatedListingLoggedPresentationModel<ChatListMessagesAdapter>
        implements IChatListMessagesPresentationModel {

    /**
     * This presentation model's own ChatService, created in the constructor and used for every
     * request made here.
     */
    private IChatService chatService;

    private String conversationId;
    private String loadedIdCv;
    private String companyId;
    private String offerId;
    private String userCompanyId;
    /**
     * The last status received from a messages load; addItem sends nothing while it is 3.
     */
    private int conversationStatus;
    /**
     * Stays true until the first load has scrolled to the last message, so later reloads keep the
     * current scroll position.
     */
    private boolean shouldScrollToEnd = true;

    public ChatListMessagesPresentationModel(Context context) {
        super(context);

        this.chatService = new ChatService();
    }

    @Override
    public boolean shouldAbortChatNotification(NotificationParameters parameters) {
        return isChatNotificationReceivedForeground(parameters);
    }

    @Override
    public Boolean onNewMessageReceived(NotificationParameters parameters) {
        Boolean shouldAbortNotification;

        // For the open conversation, the thread is reloaded and false is returned. For any other
        // conversation, or for null parameters, true is returned and nothing is reloaded.
        if (isChatNotificationReceivedForeground(parameters)) {
            doChatAction();
            shouldAbortNotification = false;
        } else {
            shouldAbortNotification = true;
        }

        return shouldAbortNotification;
    }

    @Override
    public void doChatAction() {
        final ChatSpecification chatSpecification = ChatSpecification
                .getListMessages(
                        conversationId,
                        App.settingsService.getCandidateId());
        chatService.getMessages(chatSpecification);
    }

    /**
     * Check if chat detail has same chat_conversation_id
     */
    private boolean isChatNotificationReceivedForeground(NotificationParameters parameters) {
        // Null parameters, missing extras or a conversation id not yet loaded all give false
        // rather than a match.
        if(parameters != null){
            final IntentExtrasService extras = parameters.getExtras();
            if (extras != null && conversationId != null) {
                return conversationId.equals(extras.getChatConversationId());
            }
        }
        return false;
    }

    @Override
    public void loadIntentData(Intent intent) {
        final IIntentExtrasService intentExtrasService = this.view.getIntentExtrasService();
        conversationId = intentExtrasService.getChatConversationId();
    }

    @Override
    protected void createAdapter() {
        this.itemAdapter =
                new ChatListMessagesAdapter((Activity) view, R.layout.row_chat_message, listItems);
    }

    @Override
    protected void doLoadPageFromApi(int page) {
        // This is just a placeholder, is no needed here
    }

    /**
     * Replaces the list with the received messages instead of appending, so reloading the thread,
     * as after a notification, does not duplicate rows.
     */
    @Override
    protected void addItems(List addItems) {
        if (this.listItems != null) {
            this.listItems.clear();
            this.listItems.addAll(addItems);
        }
    }

    @Override
    protected void itemsAdded() {

    }

    @Override
    protected void itemRemoved(int index) {

    }

    public void onEvent(MessagesLoadedEvent event) {
        onLoadItemsPerPage(event.getPaginatedListingResult());
    }

    public void onEvent(ConversationDeletedEvent event) {
        // The loading dialog opened by the confirm handler in deleteConversation is closed
        // whatever the outcome.
        customDialogService.dismissLoadingDialog();
        if (event.status){
            view.finish();
        } else {
            customDialogService.showErrorDialog(view.getString(R.string.message_error_delete_conversation));
        }
    }
    @Override
    public void onLoadItemsPerPage(PaginatedListResult paginatedListingResult) {
        // The base handling runs first, and then the conversation data carried by
        // MessagesPaginatedListResult updates the screen. The casts assume every result reaching
        // here is of that type.
        super.onLoadItemsPerPage(paginatedListingResult);

        conversationStatus = ((MessagesPaginatedListResult) paginatedListingResult).getStatus();
        int conversationType = ((MessagesPaginatedListResult) paginatedListingResult).getConversationType();
        // Status 3 shows the delete layout, swaps in the deleted-state add button, disables
        // message input and shows the deleted banner. Type 2 with any other status shows the same
        // delete layout and button swap, hides the banner and input layout, and leaves the input's
        // enabled state as it was. Anything else enables input and restores the normal controls.
        if (conversationStatus == 3 || conversationType == 2){
            view.setViewVisibility(R.id.layout_delete, true);
            view.setViewVisibility(R.id.button_add_message, false);
            view.setViewVisibility(R.id.button_add_message_deleted, true);
            if (conversationStatus == 3){
                ((ChatListMessagesActivity) view).setAddMessageEnabled(false);
                view.setViewVisibility(R.id.layout_deleted_conversation, true);
                view.setViewVisibility(R.id.layout_add_message, true);
            } else {
                view.setViewVisibility(R.id.layout_deleted_conversation, false);
                view.setViewVisibility(R.id.layout_add_message, false);
            }
        } else {
            ((ChatListMessagesActivity) view).setAddMessageEnabled(true);
            view.setViewVisibility(R.id.layout_delete, false);
            view.setViewVisibility(R.id.layout_deleted_conversation, false);
            view.setViewVisibility(R.id.button_add_message, true);
            view.setViewVisibility(R.id.button_add_message_deleted, false);
        }

        if (!StringUtils.isEmpty(((MessagesPaginatedListResult) paginatedListingResult).getNameCompany())){
            view.setText(R.id.title, ((MessagesPaginatedListResult) paginatedListingResult).getNameCompany());
        }

        // Each id is overwritten only by a non-empty value, so an id from an earlier load survives
        // a response that omits it. addItem sends these ids with every message.
        if (!StringUtils.isEmpty(((MessagesPaginatedListResult) paginatedListingResult).getIdCv())) {
            loadedIdCv = ((MessagesPaginatedListResult) paginatedListingResult).getIdCv();
        }

        if (!StringUtils.isEmpty(((MessagesPaginatedListResult) paginatedListingResult).getIdCompany())) {
            companyId = ((MessagesPaginatedListResult) paginatedListingResult).getIdCompany();
        }

        if (!StringUtils.isEmpty(((MessagesPaginatedListResult) paginatedListingResult).getIdOffer())) {
            offerId = ((MessagesPaginatedListResult) paginatedListingResult).getIdOffer();
        }

        if (!StringUtils.isEmpty(((MessagesPaginatedListResult) paginatedListingResult).getIdUser())) {
            userCompanyId = ((MessagesPaginatedListResult) paginatedListingResult).getIdUser();
        }

        // With 12 messages in total, this scrolls to position 11, the last one.
        if (shouldScrollToEnd) {
            ((ChatListMessagesActivity) view).goToPosition(paginatedListingResult.getTotal() - 1);
            shouldScrollToEnd = false;
        }
    }

    @Override
    public void addItem(Editable text) {
        // status 3 means the conversation was deleted
        if (conversationStatus != 3) {
            // The text and stored ids go to the chat service, and a local copy is then added and
            // shown at once, without waiting for a reload.
            final ChatSpecification chatSpecification =
                    ChatSpecification.getAdd(
                            conversationId,
                            App.settingsService.getCandidateId(),
                            companyId,
                            offerId,
                            userCompanyId,
                            loadedIdCv,
                            text.toString());
            chatService.addMessage(chatSpecification);

            // User type 1 is not 2, so ChatMessageHolder draws this message on the candidate side,
            // and status 1 gives it the gray check.
            final Message message = new Message();
            message.setMessageBody(text.toString());
            message.setUserType(1);
            message.setStatusMessage(1);

            this.listItems.add(message);
            updateList();
        }
    }

    @Override
    public void deleteConversation() {
        // Nothing is sent until the user confirms. The confirm handler swaps the dialog for a
        // loading one and requests deletion, and the result arrives in
        // onEvent(ConversationDeletedEvent).
        customDialogService.showConfirmationDialog(this.view.getString(R.string.message_are_you_sure_delete_conversation), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogService.dismissConfirmationDialog();
                customDialogService.showLoadingDialog();
                final ChatSpecification message = ChatSpecification .getDelete(conversationId);
                chatService.deleteConversation(message);

            }
        });
    }
}
