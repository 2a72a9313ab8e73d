/*
 * Sends a user activity tracking request through the app's REST client, using the API service
 * variant without an error handler. The service is fetched once in the constructor and kept. Each
 * call to sendUserTrackActivity posts a freshly built UserDeviceRequest and hands the response to
 * the same callback.
 */
package com.valvitor.syvitro.domain.services.user;

import android.content.Context;

import com.syvitro.library.domain.RestClient;
import com.syvitro.library.domain.exceptions.RestClientException;
import com.valvitor.syvitro.crosscutting.MyBuildConfig;
import com.valvitor.syvitro.data.entities.UserDeviceRequest;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.SessionRequestInterceptor;
import com.valvitor.syvitro.domain.services.callbacks.UserTrackingCallback;

public class UserTrackingDomainService {

    IAPIService apiService;
    UserTrackingCallback userTrackingCallback;

    public UserTrackingDomainService(Context context) {
        apiService = getApiService(context);
        userTrackingCallback = new UserTrackingCallback();
    }

    public void sendUserTrackActivity() {
        // Nothing is sent when no API service was obtained.
        if (apiService != null) {
            UserDeviceRequest userDeviceRequest = new UserDeviceRequest();
            apiService.sendUserTrackActivity(userDeviceRequest, userTrackingCallback);
        }
    }

    private IAPIService getApiService(Context context) {
        // The app's client, on the stored API host setting (the library client only knows the build's default host).
        return com.valvitor.syvitro.App.restClient.getApiServiceWithoutErrorHandler();
    }
}
