/*
 * Reports a dismissed notification: on each broadcast it takes the tracking service singleton and
 * sends a discarded event built from the intent's type, identifier and unique id extras. A null
 * intent or missing extras fall back to 0 for the two numbers and an empty string for the id.
 */
package com.valvitor.syvitro.app.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.valvitor.syvitro.app.notifications.tracking.ITrackingFromNotificationService;
import com.valvitor.syvitro.app.notifications.tracking.TrackingFromNotificationService;
import com.valvitor.syvitro.app.services.kpi.IKpiService;

public class NotificationDiscardedReceiver extends WakefulBroadcastReceiver {

    /**
     * Intent keys; of these, onReceive reads only the type, identifier and unique id extras.
     */
    public static final String ACTION_DISCARDED = "action_notification_discarded";

    public static final String EXTRA_NOTIFICATION_TYPE = "extra_notification_type";
    public static final String EXTRA_IDENTIFIER = "extra_identifier";
    public static final String EXTRA_UNIQUE_ID = "extra_unique_id";
    public static final String EXTRA_NOTIFICATION_DESTINATION = "extra_notification_destination";


    ITrackingFromNotificationService kpiFromNotificationService;
    IKpiService kpiService;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("NotiDiscardedReceiver","onReceive");
        // Fetched on each broadcast, so sendEventTracking must run after this assignment.
        kpiFromNotificationService = TrackingFromNotificationService.getInstance();
        sendEventTracking(intent);
    }

    private void sendEventTracking(Intent intent) {
        Log.i("NotiDiscardedReceiver","sendEventTracking");
        kpiFromNotificationService.sendDiscarded(getTypeId(intent), getIdentifier(intent), getUniqueId(intent));
    }

    private int getTypeId(Intent intent) {

        int result = 0;

        if (intent != null && intent.hasExtra(EXTRA_NOTIFICATION_TYPE)) {
            // The 0 default also applies if the extra is present but not an int.
            result = intent.getIntExtra(EXTRA_NOTIFICATION_TYPE, 0);
        }

        return result;
    }

    private int getIdentifier(Intent intent) {

        int result = 0;

        if (intent != null && intent.hasExtra(EXTRA_IDENTIFIER)) {
            result = intent.getIntExtra(EXTRA_IDENTIFIER, 0);
        }

        return result;
    }

    private String getUniqueId(Intent intent) {

        String result = "";

        if (intent != null && intent.hasExtra(EXTRA_UNIQUE_ID)) {
            // If the extra holds a non-string value, getStringExtra gives null rather than the
            // empty default.
            result = intent.getStringExtra(EXTRA_UNIQUE_ID);
        }

        return result;
    }
}
