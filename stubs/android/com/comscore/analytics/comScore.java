// Stand-in for the comScore SDK (not on Maven Central): keeps the values it is given; nothing is sent.
package com.comscore.analytics;

import android.content.Context;

public class comScore {
    public static Context appContext;
    public static String customerC2;
    public static String publisherSecret;
    public static String appName;
    public static boolean autoUpdate;
    public static boolean started;
    public static boolean foreground;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void setCustomerC2(String c2) {
        customerC2 = c2;
    }

    public static void setPublisherSecret(String secret) {
        publisherSecret = secret;
    }

    public static void setAppName(String name) {
        appName = name;
    }

    public static void enableAutoUpdate() {
        autoUpdate = true;
    }

    public static void start() {
        started = true;
    }

    public static void onEnterForeground() {
        foreground = true;
    }

    public static void onExitForeground() {
        foreground = false;
    }
}
