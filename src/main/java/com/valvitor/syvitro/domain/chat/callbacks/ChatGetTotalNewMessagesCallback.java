/*
 * Posts the unread chat message count as a NewMessagesLoadedEvent when the request succeeds.
 */
package com.valvitor.syvitro.domain.chat.callbacks;

import com.valvitor.syvitro.app.events.NewMessagesLoadedEvent;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChatGetTotalNewMessagesCallback extends BaseCallback<Integer> implements IChatGetTotalNewMessagesCallback {

	public ChatGetTotalNewMessagesCallback() {
        super("ChatService", "chatGetNewMessages");
	}

	@Override
    public void success(Integer newMessagesCount, Response response) {
        eventBus.post(new NewMessagesLoadedEvent( newMessagesCount ));
	}

	@Override
	public void failure(RetrofitError error) {
        super.failure(error);
		log.i(TAG, "ChatGetTotalNewMessagesCallback", "failure:");
	}
}
