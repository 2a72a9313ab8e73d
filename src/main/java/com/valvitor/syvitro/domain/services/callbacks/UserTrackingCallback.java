/*
 * Logs the outcome of sending user tracking activity under the TRACKING tag, with the response
 * string on success; it extends the library's BaseCallback, not this package's.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserTrackingCallback extends com.syvitro.library.domain.BaseCallback<String> {

    public UserTrackingCallback() {
        super("UserTrackingService", "sendUserTrackActivity");
    }

    @Override
    public void success(String s, Response response) {
        log.i("TRACKING", "UserTrackingCallback", "success: " + s);
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        log.i("TRACKING", "UserTrackingCallback", "failure");
    }
}
