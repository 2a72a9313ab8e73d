/*
 * Retrofit callback contract for the total count of new chat messages.
 */
package com.valvitor.syvitro.domain.chat.callbacks;

import retrofit.Callback;

public interface IChatGetTotalNewMessagesCallback extends Callback<Integer> {}
