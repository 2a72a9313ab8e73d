/*
 * Reports app installs and updates through a device domain service, using keys in the app settings
 * to tell a first install, an update and neither apart. tryCheckFirstRunning compares
 * SETTING_LAST_APP_VERSION with the build's version code to decide whether to send. It then sends
 * an Installation with the stored campaign referral and a type code. sendInstallationFromCampaign
 * sends campaign data and then stores a settings flag. Both methods catch every exception and only
 * log it, so callers never see a failure.
 */
package com.valvitor.syvitro.app.services;

import android.content.Context;

import com.syvitro.library.app.entities.Installation;
import com.syvitro.library.crosscutting.settings.SettingsServiceLib;
import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.IMyBuildConfig;
import com.valvitor.syvitro.crosscutting.MyBuildConfig;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;
import com.valvitor.syvitro.data.entities.CampaignInstallData;
import com.valvitor.syvitro.domain.device.services.DeviceDomainService;

public class DeviceService implements ILoggable {
    public static final String TAG = DeviceService.class.getSimpleName();

    public static void tryCheckFirstRunning(Context context){
        try {
            // The settings are read again here, and getType repeats the same checks when it builds
            // the Installation.
            if (shouldSendDevice()) {
                log.i("TRACKING", "tryCheckFirstRunning", "YES");

                DeviceDomainService deviceDomainService = new DeviceDomainService(context);

                deviceDomainService.sendDeviceNewInstall(getInstallation(context));
            } else {
                log.i("TRACKING", "tryCheckFirstRunning", "NO");
            }
        } catch (Exception ex){
            log.e(TAG, "tryCheckFirstRunning", ex);
        }
    }



    public static void sendInstallationFromCampaign(Context context, String referrer){
        try {
            log.i("TRACKING", "sendInstallationFromCampaign", "referrer");

            DeviceDomainService deviceDomainService = new DeviceDomainService(context);

            deviceDomainService.sendInstallFromCampaign(getCampaign(context, referrer));
            // Stored only when the send call returns without throwing.
            SettingsService.getInstance(context).storeParam("send_new_install_at_portal_config", true);
        } catch (Exception ex){
            log.e(TAG, "sendInstallationFromCampaign", ex);
        }
    }

    private static boolean shouldSendDevice() {
        // True for a first install or a changed version code. The first term already implies
        // isFirstInstallation, so it adds no case of its own here.
        return isAnUpdateButFirstTimeWithThisFeature() || isFirstInstallation() || isAnUpdate();
    }

    private static boolean isAnUpdateButFirstTimeWithThisFeature() {
        log.i("TRACKING", "shouldSendDevice", "isAnUpdateButFirstTimeWithThisFeature: " + App.settingsService.contains("com.readarbor.syvitro.SETTING_SHOULD_ASK_FOR_PLAY_SERVICES"));
        return isFirstInstallation() && App.settingsService.contains("com.readarbor.syvitro.SETTING_SHOULD_ASK_FOR_PLAY_SERVICES");
    }

    private static boolean isFirstInstallation() {
        // A missing last-version key is treated as a first installation.
        boolean isFirstInstallation = !App.settingsService.contains("SETTING_LAST_APP_VERSION");
        log.i("TRACKING", "shouldSendDevice", "isFirstInstallation: " + isFirstInstallation);
        return isFirstInstallation;
    }

    private static boolean isAnUpdate() {
        int lastAppVersion = App.settingsService.getStoredParamInt("SETTING_LAST_APP_VERSION");
        IMyBuildConfig myBuildConfig = MyBuildConfig.getInstance();
        int actualAppVersion = myBuildConfig.getVersionCode();
        log.i("TRACKING", "shouldSendDevice", "lastAppVersion: " + lastAppVersion + ", actualAppVersion:" + actualAppVersion);
        log.i("TRACKING", "shouldSendDevice", "isAnUpdate: " + (lastAppVersion != actualAppVersion));
        // A stored version of 0 or less never counts as an update. Example: stored 5 with build 6
        // gives true; stored 6 with build 6 gives false.
        return ((lastAppVersion > 0) && (lastAppVersion != actualAppVersion));
    }

    private static Installation getInstallation(Context context) {
        SettingsServiceLib settingsServiceLib = new SettingsServiceLib(context);
        String referral = settingsServiceLib.getCampaignInstallation();
        int type = getType();
        return new Installation(referral, type);
    }

    private static CampaignInstallData getCampaign(Context context, String referral) {
        return new CampaignInstallData(context, referral);
    }

    // 1: first installation, 2: update, 3: neither
    private static int getType()
    {
        int type;
        // The update checks come first, so a first install that already has the play-services key
        // gets type 2, not 1. With neither key present and a stored version reading 0 or less, the
        // result is 1.
        if (isAnUpdateButFirstTimeWithThisFeature() || isAnUpdate())
        {
            type = 2;
        }
        else if (isFirstInstallation())
        {
            type = 1;
        }
        else
        {
            type = 3;
        }

        return type;
    }
}
