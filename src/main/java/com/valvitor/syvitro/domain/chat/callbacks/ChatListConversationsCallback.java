/*
 * Delivers a page of chat conversations to subscribers as a ConversationsLoadedEvent, posted once
 * for each request.
 */
package com.valvitor.syvitro.domain.chat.callbacks;

import com.valvitor.syvitro.app.chat.events.ConversationsLoadedEvent;
import com.valvitor.syvitro.domain.chat.entities.Conversation;
import com.valvitor.syvitro.domain.results.PaginatedListResult;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChatListConversationsCallback extends BaseCallback<PaginatedListResult<Conversation>> implements IChatListConversationsCallback {
	public ChatListConversationsCallback() {
        super("ChatService", "chatListConversations");
	}

	@Override
	public void success(PaginatedListResult<Conversation> conversationsPaginatedListResult, Response response) {
		eventBus.post(new ConversationsLoadedEvent( conversationsPaginatedListResult ));
	}

	@Override
	public void failure(RetrofitError error) {
        super.failure(error);
		eventBus.post(new ConversationsLoadedEvent( null ));
	}
}
