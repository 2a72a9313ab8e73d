// Stand-in for play-services-analytics (not on Maven Central): campaign-tracking IntentService that does nothing with the intent.
package com.google.android.gms.analytics;

import android.app.IntentService;
import android.content.Intent;

public class CampaignTrackingService extends IntentService {
    public CampaignTrackingService(String name) {
        super(name);
    }

    @Override
    public void onHandleIntent(Intent intent) {
    }
}
