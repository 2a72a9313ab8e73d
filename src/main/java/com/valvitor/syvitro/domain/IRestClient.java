/*
 * Offers three API proxy variants, plus event emission through IEventEmitter.
 */
package com.valvitor.syvitro.domain;

import com.syvitro.library.crosscutting.IEventEmitter;

public interface IRestClient extends IEventEmitter{
    IAPIService getApiService();
    IAPIService getApiServiceWithoutErrorHandler();
    IAPIService getLongApiService();
}
