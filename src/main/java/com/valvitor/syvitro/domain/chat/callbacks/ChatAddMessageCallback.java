/*
 * Reports the result of adding a chat message as a MessagesLoadedEvent, carrying the updated
 * message page on success.
 */
package com.valvitor.syvitro.domain.chat.callbacks;

import com.valvitor.syvitro.app.chat.events.MessagesLoadedEvent;
import com.valvitor.syvitro.domain.chat.entities.MessagesPaginatedListResult;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChatAddMessageCallback extends BaseCallback<MessagesPaginatedListResult> implements IChatAddMessageCallback {

	public ChatAddMessageCallback() {
        super("ChatService", "chatAddMessage");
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
