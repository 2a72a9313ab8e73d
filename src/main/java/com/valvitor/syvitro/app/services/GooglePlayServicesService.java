/*
 * Checks whether Google Play services are available and offers a resolution dialog while a stored
 * setting allows it. setActivity must run first, because the check uses the application context
 * and the dialog uses the activity. checkPlayServices caches the status code, and the
 * resolvable-error test and the dialog reuse it. Once the dialog is shown, the setting is stored
 * as false, so later checks only report the status.
 */
package com.valvitor.syvitro.app.services;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.valvitor.syvitro.App;

public class GooglePlayServicesService implements IGooglePlayServicesService, ILoggable {
    private static final String TAG = GooglePlayServicesService.class.getSimpleName();

    private Activity activity;
    private Context context;
    /**
     * Last result from GoogleApiAvailability; isDeviceSupportedToInstallPlayServices and
     * showDialogInstallPlayServices read it, so they depend on checkPlayServices having run.
     */
    private int statusInstallationCode;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public void setActivity(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
    }

    public boolean checkPlayServices() {
        this.statusInstallationCode = this.googlePlayServicesInstallationStatus();
        boolean playServicesInstalled = this.hasPlayServices();
        // The ask setting is read only when services are missing; the return value reflects
        // availability, not whether a dialog was shown.
        if (!playServicesInstalled && shouldAskInstallGooglePlayServices()) {
            this.manageInstallPlayServices();
        }
        return playServicesInstalled;
    }

    private Boolean hasPlayServices() {
        return this.statusInstallationCode == ConnectionResult.SUCCESS;
    }

    public int googlePlayServicesInstallationStatus() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context);
    }

    private void manageInstallPlayServices() {
        // Only user-resolvable codes get a dialog; any other code is just logged and the ask
        // setting stays unchanged.
        if (this.isDeviceSupportedToInstallPlayServices()) {
            this.showDialogInstallPlayServices();
            this.disableAskingGooglePlayServices();
        } else {
            log.i(TAG,  "manageInstallPlayServices", "Impossible to install Google Play Services. Device without Push Notifications");
        }
    }

    public void showDialogInstallPlayServices() {
        // If the user acts on the dialog, the activity's result callback receives
        // PLAY_SERVICES_RESOLUTION_REQUEST.
        Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(this.activity, statusInstallationCode, PLAY_SERVICES_RESOLUTION_REQUEST);
        errorDialog.show();
    }

    public Boolean isDeviceSupportedToInstallPlayServices() {
        return GoogleApiAvailability.getInstance().isUserResolvableError(statusInstallationCode);
    }

    public Boolean shouldAskInstallGooglePlayServices() {
        return App.settingsService.getStoredParamBoolean("com.readarbor.syvitro.SETTING_SHOULD_ASK_FOR_PLAY_SERVICES");
    }

    private void disableAskingGooglePlayServices(){
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_SHOULD_ASK_FOR_PLAY_SERVICES", false);
    }
}
