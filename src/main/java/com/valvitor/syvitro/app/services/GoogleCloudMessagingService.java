/*
 * Obtains a push-messaging device token in the background and passes it to the device-token
 * service. registerGoogleCloudMessaging starts the one-shot background task when the stored
 * setting asks for a token. Otherwise, if the stored token is not marked as saved, it resends that
 * token. doInBackground requests the token off the main thread. For a non-empty result,
 * onPostExecute clears the ask setting; only a token that differs from the stored one is then
 * stored and saved along with the old one. isActive blocks a second start while the task runs.
 */
package com.valvitor.syvitro.app.services;

import android.content.Context;
import android.os.AsyncTask;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.syvitro.library.crosscutting.utils.StringUtils;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.users.services.DeviceTokenService;
import com.valvitor.syvitro.domain.users.services.IDeviceTokenService;

import java.io.IOException;

public class GoogleCloudMessagingService extends AsyncTask<Void,Void,String>
                                          implements IGoogleCloudMessagingService,
		                                             ILoggable {

    static final String TAG = "DeviceToken";
    static final String CLASS = "GCMService";

    private GoogleCloudMessaging googleCloudMessaging;
    private IDeviceTokenService deviceTokenIdService;
    private Boolean isActive;

    public GoogleCloudMessagingService(Context context) {
        googleCloudMessaging = GoogleCloudMessaging.getInstance(context);
        deviceTokenIdService = new DeviceTokenService();
        isActive = false;
    }

    public void registerGoogleCloudMessaging() {
        log.i(TAG, CLASS, "registerGoogleCloudMessaging. Should Register?");
        if(shouldRegisterToGoogleCloud()) {
            log.i(TAG, CLASS, "registerGoogleCloudMessagingAsync. YES! ");
            registerGoogleCloudMessagingAsync();
        } else if(shouldSendDeviceToken()) {
            // The saved flag is set before save is called, so later calls skip this branch
            // whatever save does.
            App.settingsService.storeParam("device_token_id_is_saved_successfully", true);
            log.i(TAG, CLASS, "registerGoogleCloudMessaging. No! But we should resend DeviceToken");
            deviceTokenIdService.save(App.settingsService.getDeviceTokenId());
        }
    }

    private Boolean shouldRegisterToGoogleCloud() {
        // The null check on googleCloudMessaging keeps the background task from being started
        // without a client; a task that has already run cannot be started again.
        return !isActive && getStatus() == Status.PENDING && googleCloudMessaging != null && App.settingsService.getStoredParamBoolean("SETTING_SHOULD_ASK_DEVICE_TOKEN");
    }

    private Boolean shouldSendDeviceToken() {
        return !App.settingsService.getStoredParamBoolean("device_token_id_is_saved_successfully");
    }

    private void registerGoogleCloudMessagingAsync() {
        // Set before execute so a call made during the run is refused; onPostExecute resets it.
        isActive = true;
        execute();
    }

    @Override
    protected String doInBackground(Void... params) {

        // An IOException leaves this empty, and onPostExecute then keeps
        // SETTING_SHOULD_ASK_DEVICE_TOKEN set so a later instance retries.
        String deviceTokenId = "";

        try {
            log.i(TAG, CLASS, "doInBackground.");
            deviceTokenId = googleCloudMessaging.register("YOUR_GCM_SENDER_ID");
        } catch (IOException ex) {
            log.i(TAG, CLASS,"doInBackground Exception: ", ex.getMessage());
        }
        return deviceTokenId;
    }

    @Override
    protected void onPostExecute(String newDeviceToken) {
        // Reset before the token check, so it clears whether or not a token arrived; the PENDING
        // check still refuses a second execute on this finished instance.
        isActive = false;
        log.i(TAG, CLASS, "onPostExecute. Finish. With a non empty DeviceToken?");
        if(!StringUtils.isEmpty(newDeviceToken)) {
            log.i(TAG, CLASS, "onPostExecute. Finish. With a non empty DeviceToken --> YES");
            // Cleared only for a non-empty token, so once a token is received no later instance
            // asks again.
            App.settingsService.storeParam("SETTING_SHOULD_ASK_DEVICE_TOKEN", false);
            registerDeviceToken(newDeviceToken);
        } else {
            log.i(TAG,CLASS, "onPostExecute. Finish. With a non empty DeviceToken --> No! Do not save...");
        }
    }

    private void registerDeviceToken(String newDeviceToken) {
        String storedDeviceToken = App.settingsService.getDeviceTokenId();

        if(shouldSendDeviceToken(newDeviceToken, storedDeviceToken)) {
            saveDeviceTokenInLocalStorage(newDeviceToken, storedDeviceToken);
        }
    }

    private boolean shouldSendDeviceToken(String newDeviceToken, String storedDeviceToken) {
        // Example: stored "abc" and new "abc" give false, so nothing is stored or saved; new "abd"
        // gives true.
        boolean shouldSendNewDeviceToken = !StringUtils.isEmpty(newDeviceToken) && !newDeviceToken.equals(storedDeviceToken);
        log.i(TAG, CLASS, "shouldSendNewDeviceToken?. Return: " + shouldSendNewDeviceToken + ". NewDevice is not Empty? " +
                              !StringUtils.isEmpty(newDeviceToken) + ", OR different from Stored? "+
                              !newDeviceToken.equals(storedDeviceToken) + ")"
        );
        return shouldSendNewDeviceToken;
    }

    private void saveDeviceTokenInLocalStorage(String newDeviceToken, String storedDeviceToken) {
        log.i(TAG, CLASS, "saveDeviceTokenInLocalStorage. Saving...");
        // The new token is stored locally before save is called, and save also receives the
        // previous token.
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_DEVICE_TOKEN_ID", newDeviceToken);
        deviceTokenIdService.save(newDeviceToken, storedDeviceToken);
    }

}
