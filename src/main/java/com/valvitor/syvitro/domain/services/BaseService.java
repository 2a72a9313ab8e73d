/*
 * Base for services that hold a callback fixed at construction and reach the API through the
 * shared App.restClient, either with its default error handling or without it.
 */
package com.valvitor.syvitro.domain.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.kpi.services.IBaseService;
import com.valvitor.syvitro.domain.services.callbacks.IBaseCallback;

public abstract class BaseService<Return, Param> implements IBaseService<Return, Param> {

    protected final IBaseCallback callback;

    public BaseService(IBaseCallback callback) {

        this.callback = callback;
    }

    protected IAPIService getDefaultApiService() {
        return App.restClient.getApiService();
    }

    protected IAPIService getApiServiceWithoutErrorHandler() {
        return App.restClient.getApiServiceWithoutErrorHandler();
    }
}
