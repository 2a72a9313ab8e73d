/*
 * Base for Retrofit 1 callbacks: success does nothing unless a subclass overrides it, while
 * failure logs the error message and posts UnauthorizedAPIResponseEvent for HTTP 401. The
 * protected helpers read the status and body of a RetrofitError, so subclasses can branch on 400,
 * 401 or 403.
 */
package com.syvitro.library.domain;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.domain.events.UnauthorizedAPIResponseEvent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public abstract class BaseCallback<RESPONSE> implements Callback<RESPONSE>, IEventEmitter, ILoggable {
    /**
     * className and methodName serve as the log tag and the method label in failure.
     */
    protected String className;
    protected String methodName;

    public BaseCallback(String className, String methodName) {
        this.className = className;
        this.methodName = methodName;
    }
    @Override
    public void success(RESPONSE userApiResponse, Response response) {

    }

    @Override
    public void failure(RetrofitError error) {
        String errorMessage = "Undefined exception";
        if(error != null){
            errorMessage = error.getMessage();
            if(isResponseStatusUnauthorized(error)) {
                eventBus.post(new UnauthorizedAPIResponseEvent());
            }
        }
        log.i(className, methodName, errorMessage);
    }

    protected boolean isResponseStatusUnauthorized(RetrofitError error){
        return getErrorStatus(error) == 401;
    }

    protected boolean isResponseStatusBadRequest(RetrofitError error){
        return getErrorStatus(error) == 400;
    }

    protected boolean isResponseStatusForbidden(RetrofitError error){
        return getErrorStatus(error) == 403;
    }

    protected int getErrorStatus(RetrofitError error){
        // A missing error or response, as with network failures, is reported as 500, so the 400,
        // 401 and 403 checks all give false for it.
        return error == null || error.getResponse() == null ? 500 : error.getResponse().getStatus();
    }

    protected String getErrorMessage(RetrofitError error){
        String errorMessage = "Undefined exception";
        if (error != null){
            if(error.getMessage() != null){
                errorMessage = error.getMessage();
            }
            if(error.getResponse() != null && error.getResponse().getBody() != null) {
                try{
                    // The raw body replaces the RetrofitError message and loses its double quotes,
                    // so a quoted body such as "Invalid token" yields Invalid token. A body that
                    // is not a TypedByteArray throws ClassCastException, which is caught, so the
                    // earlier message stands.
                    errorMessage = new String(((TypedByteArray) error.getResponse().getBody()).getBytes());
                    errorMessage = errorMessage.toString().replace("\"", "");
                } catch (ClassCastException e){

                }
            }
        }
        return errorMessage;
    }
}
