/*
 * Retrofit callback contract for listing conversations, whose success value is a paginated list of
 * Conversation objects.
 */
package com.valvitor.syvitro.domain.chat.callbacks;

import com.valvitor.syvitro.domain.chat.entities.Conversation;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import retrofit.Callback;

public interface IChatListConversationsCallback extends Callback<PaginatedListResult<Conversation>> {}
