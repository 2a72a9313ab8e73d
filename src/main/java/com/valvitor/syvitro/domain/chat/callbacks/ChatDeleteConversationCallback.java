/*
 * Reports whether a chat conversation was deleted by posting one ConversationDeletedEvent with a
 * true or false flag.
 */
package com.valvitor.syvitro.domain.chat.callbacks;

import com.valvitor.syvitro.app.chat.events.ConversationDeletedEvent;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChatDeleteConversationCallback extends BaseCallback<String> implements IChatDeleteConversationCallback {
	public ChatDeleteConversationCallback() {
        super("ChatService", "chatDeleteConversation");
	}

	@Override
	public void success(String result, Response response) {
		// Only the exact string "OK" counts as success; any other text, including "ok", posts
		// false.
		if(result.equals("OK")) {
			eventBus.post(new ConversationDeletedEvent( true ));
		} else {
			eventBus.post( new ConversationDeletedEvent( false ));
		}
	}

	@Override
	public void failure(RetrofitError error) {
        super.failure(error);
		eventBus.post(new ConversationDeletedEvent( false ));
	}
}
