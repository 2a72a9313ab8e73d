package com.valvitor.syvitro.domain.services;

import com.syvitro.library.crosscutting.IEventEmitter;

import retrofit.Callback;

/**
 * Combines a Retrofit callback for a String response with the ability to emit events.
 */
public interface IExceptionPublisherCallback extends Callback<String>, IEventEmitter {
}
