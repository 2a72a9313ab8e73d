// Stand-in for Crashlytics (not on Maven Central): writes logged exceptions and messages to Log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final Crashlytics INSTANCE = new Crashlytics();
    public final Core core = new Core();

    public static Crashlytics getInstance() {
        return INSTANCE;
    }

    public static void logException(Throwable t) {
        Log.w("Crashlytics", t);
    }

    public static void log(String message) {
        Log.i("Crashlytics", message);
    }

    public static class Core {
        public void logException(Throwable t) {
            Crashlytics.logException(t);
        }
    }
}
