package com.syvitro.library.app.services;

import android.content.Intent;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.google.android.gms.analytics.CampaignTrackingService;

/**
 * Logs the install referral intent, then hands it to the stock campaign tracking service.
 */
public class CustomCampaignTrackingService extends CampaignTrackingService implements ILoggable {

    public CustomCampaignTrackingService() {
        super("CustomCampaignTrackingService");
    }

    @Override
    public void onHandleIntent(Intent intent) {

        // Null if the intent has no extras; the value read here is not used further.
        String referral = intent.getStringExtra("referrer");

        log.i("TRACKING", "CustomCampaignTrackingService", "onHandleIntent: " + intent);

        super.onHandleIntent(intent);
    }

}
