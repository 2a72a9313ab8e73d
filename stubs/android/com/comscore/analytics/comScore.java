// Stand-in for the comScore SDK (not on Maven Central): keeps whether the app is in the foreground; nothing is sent.
package com.comscore.analytics;

import android.content.Context;

public class comScore {
    public static boolean foreground;

    public static void setAppContext(Context context) {
    }

    public static void setCustomerC2(String c2) {
    }

    public static void setPublisherSecret(String secret) {
    }

    public static void setAppName(String name) {
    }

    public static void enableAutoUpdate() {
    }

    public static void start() {
    }

    public static void onEnterForeground() {
        foreground = true;
    }

    public static void onExitForeground() {
        foreground = false;
    }
}
