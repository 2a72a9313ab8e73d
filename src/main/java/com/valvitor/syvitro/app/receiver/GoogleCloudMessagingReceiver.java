package com.valvitor.syvitro.app.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.valvitor.syvitro.app.notifications.NotificationService;

/**
 * Legacy GCM receiver: keeps the device awake and hands the push to NotificationService, which
 * releases the wake lock when done.
 */
public class GoogleCloudMessagingReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName service = new ComponentName(context.getPackageName(), NotificationService.class.getName());
        startWakefulService(context, intent.setComponent(service));
    }
}
