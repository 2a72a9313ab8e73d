/*
 * Retrofit callback contract for adding a chat message, whose success value is a page of messages.
 */
package com.valvitor.syvitro.domain.chat.callbacks;

import com.valvitor.syvitro.domain.chat.entities.MessagesPaginatedListResult;

import retrofit.Callback;

public interface IChatAddMessageCallback extends Callback<MessagesPaginatedListResult> {}
