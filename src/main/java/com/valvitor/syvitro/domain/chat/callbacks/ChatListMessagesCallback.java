/*
 * Posts a loaded page of chat messages as a MessagesLoadedEvent, the same event type the
 * add-message callback uses.
 */
package com.valvitor.syvitro.domain.chat.callbacks;

import com.valvitor.syvitro.app.chat.events.MessagesLoadedEvent;
import com.valvitor.syvitro.domain.chat.entities.MessagesPaginatedListResult;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChatListMessagesCallback extends BaseCallback<MessagesPaginatedListResult> implements IChatListMessagesCallback {
	public ChatListMessagesCallback() {
        super("ChatService", "chatListMessages");
	}

	@Override
	public void success(MessagesPaginatedListResult messagesPaginatedListResult, Response response) {
		eventBus.post(new MessagesLoadedEvent( messagesPaginatedListResult ));
	}

	@Override
	public void failure(RetrofitError error) {
        super.failure(error);
		eventBus.post(new MessagesLoadedEvent( null ));
	}
}
