/*
 * Joins the Retrofit callback with the event-emitter and loggable contracts, which supply the
 * eventBus and log that BaseCallback uses.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.syvitro.library.crosscutting.utils.ILoggable;

import retrofit.Callback;

public interface IBaseCallback<Response> extends Callback<Response>, IEventEmitter, ILoggable {
}
