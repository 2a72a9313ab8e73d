/*
 * Retrofit callback contract for deleting a conversation, with a string result.
 */
package com.valvitor.syvitro.domain.chat.callbacks;

import retrofit.Callback;

public interface IChatDeleteConversationCallback extends Callback<String> {}
