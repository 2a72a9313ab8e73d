/*
 * Callback contract that accepts a retry service and exposes the handler run once retrying is no
 * longer possible.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.domain.services.IRetryService;

import retrofit.RetrofitError;

public interface IBaseRetryCallback<Response> extends IBaseCallback<Response> {

    void setService(IRetryService service);

    void retryFailure(RetrofitError error);
}
