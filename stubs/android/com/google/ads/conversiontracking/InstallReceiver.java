// Stand-in for googleadwordsconversiontracking (not on Maven Central): install receiver that keeps the intents it gets; nothing is reported.
package com.google.ads.conversiontracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class InstallReceiver extends BroadcastReceiver {
    public static final List<Intent> RECEIVED = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (RECEIVED) {
            RECEIVED.add(intent);
        }
    }
}
