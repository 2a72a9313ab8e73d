/*
 * Shared base for Retrofit callbacks that report through an event bus and a logger. Subclasses
 * override success and usually call failure here first, then post their own event. Every status
 * helper reads the code through getErrorStatus, so a missing response counts as 500.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.domain.events.UnauthorizedAPIResponseEvent;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

public abstract class BaseCallback<Response> implements IBaseCallback<Response> {

    /**
     * Tag and method name serve only to label the log line written on failure.
     */
    protected String TAG;
    protected String METHOD;

    public BaseCallback(String TAG, String METHOD) {
        this.TAG = TAG;
        this.METHOD = METHOD;
    }

    @Override
    public void success(Response serviceResponse, retrofit.client.Response response) {
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // Kept when the error is null, so a null error is still logged.
        String errorMessage = "Undefined exception";

        if (retrofitError != null) {
            errorMessage = retrofitError.getMessage();

            // A 304 ends here without logging or posting anything.
            if (isResponseStatusNotModified(retrofitError)) {
                return;
            }

            // A 401 posts the unauthorized event and then falls through to the log line.
            if (isResponseStatusUnauthorized(retrofitError)) {
                eventBus.post(new UnauthorizedAPIResponseEvent());
            }
        }

        log.i(TAG, METHOD, errorMessage);
    }

    protected boolean isResponseStatusNotModified(RetrofitError error) {
        return getErrorStatus(error) == 304;
    }

    protected boolean isResponseStatusUnauthorized(RetrofitError error) {
        return getErrorStatus(error) == 401;
    }

    protected boolean isResponseStatusBadRequest(RetrofitError error) {
        return getErrorStatus(error) == 400;
    }

    protected boolean isResponseStatusForbidden(RetrofitError error) {
        return getErrorStatus(error) == 403;
    }

    /**
     * True whenever no HTTP response exists, since getErrorStatus then returns 500, as well as for
     * a real 500 reply.
     */
    protected boolean isUnknowHostException(RetrofitError retrofitError) {
        return getErrorStatus(retrofitError) == 500;
    }

    // Falls back to 500 when there is no HTTP response
    protected int getErrorStatus(RetrofitError error) {
        return (error != null && error.getResponse() != null) ? error.getResponse().getStatus() : 500;
    }

    protected String getErrorMessage(RetrofitError error) {
        String errorMessage = "Undefined exception";

        if (error != null) {
            if (error.getMessage() != null)
                errorMessage = error.getMessage();

            // Body text, when present, replaces the exception message.
            if (error.getResponse() != null && error.getResponse().getBody() != null) {
                try {
                    // Decodes the bytes with the platform default charset and removes every double
                    // quote, so a body that is a quoted JSON string yields just its text.
                    errorMessage = new String(((TypedByteArray)error.getResponse().getBody()).getBytes());
                    errorMessage = errorMessage.toString().replace("\"", "");

                } catch (ClassCastException cce) {
                }
            }
        }

        return errorMessage;
    }
}
