/*
 * Retrofit 1 error hook that first posts events through PostEventOnMainThread and then returns
 * each RetrofitError unchanged, so callbacks still receive failure. An unreachable host on a
 * NETWORK error posts NetworkErrorEvent, and a cause that is a TimeoutException or
 * InterruptedIOException posts TimeoutErrorEvent.
 */
package com.syvitro.library.domain;

import android.util.Log;

import com.syvitro.library.crosscutting.PostEventOnMainThread;
import com.syvitro.library.crosscutting.events.NetworkErrorEvent;
import com.syvitro.library.crosscutting.events.TimeoutErrorEvent;

import java.io.InterruptedIOException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class RetrofitErrorHandler implements ErrorHandler {
    PostEventOnMainThread postEventOnMainThread;

    public RetrofitErrorHandler(PostEventOnMainThread postEventOnMainThread) {
        this.postEventOnMainThread = postEventOnMainThread;
    }

    @Override
    public Throwable handleError(RetrofitError cause) {
        if(cause != null){
            // Both checks inspect the underlying cause, not the RetrofitError itself; an
            // UnknownHostException is not an InterruptedIOException, so one error posts at most
            // one event.
            checkIsNoNetworkReachable(cause.getCause(), cause.getKind());
            checkIsTimeout(cause.getCause(), cause.getKind());
        }
        return cause;
    }

    private  void checkIsNoNetworkReachable(Throwable cause, RetrofitError.Kind kind){
        if(cause != null && kind != null && kind == RetrofitError.Kind.NETWORK) {
            if (cause instanceof UnknownHostException) {
                Log.i(getClass().getSimpleName(), "checkIsNoNetworkReachable --> NetworkErrorEvent sended");
                Log.i("timeouting", "checkIsNoNetworkReachable --> NetworkErrorEvent sended");
                postEventOnMainThread.sendEvent(new NetworkErrorEvent());
            }
        }
    }

    private void checkIsTimeout(Throwable cause, RetrofitError.Kind kind) {
        // The kind is not consulted here; socket timeouts qualify because SocketTimeoutException
        // extends InterruptedIOException.
        if(cause != null && cause instanceof TimeoutException || cause instanceof InterruptedIOException) {
            Log.i(getClass().getSimpleName(), "checkIsTimeout --> TimeoutErrorEvent sended");
            Log.i("timeouting", "checkIsTimeout --> TimeoutErrorEvent sended");
            postEventOnMainThread.sendEvent(new TimeoutErrorEvent());
        }
    }
}
