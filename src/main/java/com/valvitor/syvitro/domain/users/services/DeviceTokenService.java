/*
 * Sends the push-notification device token to the backend and records, in one stored setting,
 * whether the backend accepted it. Both save overloads build a UserDeviceRequest, get a client
 * from getApiServiceWithoutErrorHandler and post asynchronously. The shared response callback
 * writes device_token_id_is_saved_successfully as true on a non-null body, and as false when the
 * error message equals INVALID_DEVICE_TOKEN. expire sends an expiry request through its own
 * callback, which only logs.
 */
package com.valvitor.syvitro.domain.users.services;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.UserDeviceRequest;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;
import com.valvitor.syvitro.domain.users.models.DeviceSaveResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DeviceTokenService implements IDeviceTokenService, ILoggable {
    static final String TAG = DeviceTokenService.class.getSimpleName();
    static final String SAVE_DEVICE_TOKEN_SUCCESS_MESSAGE = "Device Token saved successfully.";
    static final String INVALID_DEVICE_TOKEN = "Invalid Device Token";
    /**
     * Reassigned from App.restClient on every call before use, so the constructor needs no setup.
     */
    private IAPIService apiService;

    public DeviceTokenService() {
    }

    @Override
    public void save(String gcmDeviceToken) {
        log.i("DEVICE_TOKEN", "DeviceTokenService::Save", "Sending Device Token to API");
        apiService = App.restClient.getApiServiceWithoutErrorHandler();
        UserDeviceRequest deviceTokenModel = new UserDeviceRequest();
        deviceTokenModel.setDeviceToken(gcmDeviceToken);
        apiService.sendDeviceToken(deviceTokenModel, getCallbackSendToBackend());
    }

    /**
     * Same as the single-token save, but also sets the previous token, so the backend receives
     * both the old and the new value.
     */
    @Override
    public void save(String gcmDeviceToken, String oldDeviceToken) {
        log.i("DEVICE_TOKEN", "DeviceTokenService::Save", "Sending Device Token to API From GCM");
        apiService = App.restClient.getApiServiceWithoutErrorHandler();
        UserDeviceRequest deviceTokenModel = new UserDeviceRequest();
        deviceTokenModel.setDeviceToken(gcmDeviceToken);
        deviceTokenModel.setOldDeviceToken(oldDeviceToken);
        apiService.sendDeviceToken(deviceTokenModel, getCallbackSendToBackend());
    }

    /**
     * The request is newly constructed and nothing here sets its token or user id, so the call
     * goes out only if the UserDeviceRequest constructor itself fills both.
     */
    @Override
    public void expire() {
        UserDeviceRequest deviceRequest = new UserDeviceRequest();
        if (!ValidationParams.isEmptyString(deviceRequest.getDeviceToken()) && !ValidationParams.isEmptyString(deviceRequest.getUserId())) {
            apiService = App.restClient.getApiServiceWithoutErrorHandler();
            apiService.expireDeviceToken(deviceRequest, getCallbackExpireDeviceToken());
        }
    }

    private BaseCallback<DeviceSaveResponse> getCallbackSendToBackend() {
        return new BaseCallback<DeviceSaveResponse>(TAG, "sendDeviceToken()") {
            @Override
            public void success(DeviceSaveResponse deviceTokenSaveMessage, Response response) {
                log.i("DEVICE_TOKEN", "DeviceTokenCallback::get", "Success. Msg: " + deviceTokenSaveMessage);
                // A null body leaves the saved flag as it was and only logs.
                if (deviceTokenSaveMessage != null) {
                    App.settingsService.storeParam("device_token_id_is_saved_successfully", true);
                } else {
                    log.e(TAG, "sendDeviceToken", "Success but message not expected");
                }
            }

            // The base failure handling runs first. Only an error message equal to
            // INVALID_DEVICE_TOKEN clears the saved flag; any other failure leaves it unchanged.
            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                log.i("DEVICE_TOKEN", "DeviceTokenCallback::get", "FAILURE.");

                String errorMessage = getErrorMessage(retrofitError);
                if (errorMessage.equals(INVALID_DEVICE_TOKEN) ){
                    log.i("DEVICE_TOKEN", "DeviceTokenCallback::get", "INVALID, removing TOKEN from Local.");
                    setShouldSendAgainDeviceToken();
                }
            }
        };
    }

    /**
     * Expiry results are only logged or passed to the base handler; no stored setting changes.
     */
    private BaseCallback<String> getCallbackExpireDeviceToken() {
        return new BaseCallback<String>(TAG, "expireDeviceToken()") {
            @Override
            public void success(String result, Response response) {
                log.i(this.getClass(), "expire::getCallbackExpireDeviceToken", "expire Device Token SUCCESS");
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        };
    }

    /**
     * Writes false to the same key that the success path sets to true, so both outcomes share one
     * flag.
     */
    private void setShouldSendAgainDeviceToken() {
        App.settingsService.storeParam("device_token_id_is_saved_successfully", false);
    }
}
