/*
 * Inspects each failed Retrofit call and posts a NetworkErrorEvent or a TimeoutErrorEvent on the
 * main thread. It then hands the error back unchanged, so the caller still receives it. The two
 * checks run in turn on the wrapped cause. Because UnknownHostException is not an
 * InterruptedIOException, one failure posts at most one event. The two event objects are created
 * once and posted again each time.
 */
package com.valvitor.syvitro.domain;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.domain.events.NetworkErrorEvent;
import com.valvitor.syvitro.domain.events.TimeoutErrorEvent;
import com.valvitor.syvitro.domain.services.IPostEventOnMainThread;

import java.io.InterruptedIOException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/**
 * Error handler that posts network and timeout events for failed API calls.
 */
public class RetrofitErrorHandler implements ErrorHandler,ILoggable {

    IPostEventOnMainThread postEventOnMainThread;
    TimeoutErrorEvent timeoutErrorEvent;
    NetworkErrorEvent networkErrorEvent;

    public RetrofitErrorHandler(IPostEventOnMainThread postEventOnMainThread) {
        this.postEventOnMainThread = postEventOnMainThread;
        this.timeoutErrorEvent = new TimeoutErrorEvent();
        this.networkErrorEvent = new NetworkErrorEvent();
    }

    @Override
    public Throwable handleError(RetrofitError cause) {

        if (cause != null) {
            // The kind separates network failures from HTTP or conversion failures; only the
            // NETWORK kind with an unresolved host is reported as no connectivity.
            checkIsNoNetworkReachable(cause.getCause(),cause.getKind());
            checkIsTimeout(cause.getCause(),cause.getKind());
        }

        return cause;
    }

    private void checkIsNoNetworkReachable(Throwable cause, RetrofitError.Kind kind) {
        if (cause != null && kind != null) {
            if (kind == RetrofitError.Kind.NETWORK && cause instanceof UnknownHostException) {
                log.i(getClass().getSimpleName(), "checkIsNoNetworkReachable --> NetworkErrorEvent sended");
                log.i("timeouting", "checkIsNoNetworkReachable --> NetworkErrorEvent sended");
                postEventOnMainThread.sendEvent(this.networkErrorEvent);
            }
        }
    }

    private void checkIsTimeout(Throwable cause, RetrofitError.Kind kind) {
        // SocketTimeoutException is an InterruptedIOException, so socket read and connect timeouts
        // land here whatever the error kind; a null cause matches neither test.
        if ((cause != null && cause instanceof TimeoutException) || cause instanceof InterruptedIOException) {
            log.i(getClass().getSimpleName(), "checkIsTimeout --> TimeoutErrorEvent sended");
            log.i("timeouting", "checkIsTimeout --> TimeoutErrorEvent sended");
            postEventOnMainThread.sendEvent(this.timeoutErrorEvent);
        }
    }
}
