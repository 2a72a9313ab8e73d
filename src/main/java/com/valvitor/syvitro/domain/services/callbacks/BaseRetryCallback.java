/*
 * Adds retry to BaseCallback: on failure it asks the injected retry service to retry, and only
 * when that is not possible does it fall through to retryFailure, which by default runs the base
 * failure handling.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.domain.services.IRetryService;

import retrofit.RetrofitError;

public abstract class BaseRetryCallback<Response> extends BaseCallback<Response> implements IBaseRetryCallback<Response> {

    protected IRetryService retryService;

    public BaseRetryCallback(String TAG, String METHOD) {
        super(TAG, METHOD);
    }

    @Override
    public void setService(IRetryService retryService) {
        this.retryService = retryService;
    }

    @Override
    public final void failure(RetrofitError error) {
        // Without setService the service is null, so no retry happens.
        if (canRetry()) {
            retryService.retry();

        } else {
            retryFailure(error);
        }
    }

    private boolean canRetry() {
        return retryService != null && retryService.canRetryOnError();
    }

    @Override
    public void retryFailure(RetrofitError error) {
        super.failure(error);
    }
}
