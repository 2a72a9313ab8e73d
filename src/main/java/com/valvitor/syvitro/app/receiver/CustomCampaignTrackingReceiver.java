/*
 * Handles an install-referrer broadcast: when the intent carries a "referrer" extra, the intent is
 * passed to the ads install receiver, and the referrer is saved in the app settings with a flag to
 * onboard after signup and stored as the campaign installation. In every case the referrer, empty
 * when absent, is then reported through DeviceService and the intent is passed on to the analytics
 * campaign receiver.
 */
package com.valvitor.syvitro.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.syvitro.library.crosscutting.settings.ISettingsServiceLib;
import com.syvitro.library.crosscutting.settings.SettingsServiceLib;
import com.google.ads.conversiontracking.InstallReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.services.DeviceService;
import com.valvitor.syvitro.app.utils.CLog;

public class CustomCampaignTrackingReceiver extends BroadcastReceiver implements IEventEmitter {

    public static final String CLASS = "Campaign";
    public static final String TAG = "Tracking";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stays empty when the intent or its referrer extra is missing, and that empty value is
        // still reported below.
        String referrer = "";
        if (intent != null && intent.hasExtra("referrer")) {
            InstallReceiver receiver = new InstallReceiver();
            receiver.onReceive(context, intent);
            Bundle bundle = intent.getExtras();
            Uri uri = intent.getData();

            CLog.Companion.print("RBM", " REFERRER =>  " + "onReceive: URI:" + uri );
            if (bundle != null) {
                referrer = bundle.getString("referrer");
                CLog.Companion.print("RBM", " REFERRER =>  " + "string extra:" + referrer );
                // getString can return null, and the campaign-installation store below still
                // receives that value.
                if (referrer != null) {
                    App.settingsService.storeParam("install_referrer", referrer);
                    App.settingsService.setShouldOnboardAfterSignup(true);
                }
                ISettingsServiceLib settingsLib = new SettingsServiceLib(context);
                settingsLib.storeCampaignInstallation(referrer);
            }
        }
        
        DeviceService.sendInstallationFromCampaign(context, referrer);
        CampaignTrackingReceiver campaign = new CampaignTrackingReceiver();
        campaign.onReceive(context, intent);
    }

}
