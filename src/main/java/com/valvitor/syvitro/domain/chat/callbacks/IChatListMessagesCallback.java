/*
 * Retrofit callback contract for listing chat messages, whose success value is a page of messages.
 */
package com.valvitor.syvitro.domain.chat.callbacks;

import com.valvitor.syvitro.domain.chat.entities.MessagesPaginatedListResult;

import retrofit.Callback;

public interface IChatListMessagesCallback extends Callback<MessagesPaginatedListResult> {}
