// Stand-in for Crashlytics (not on Maven Central): keeps logged exceptions and messages in memory and writes them to Log.
package com.crashlytics.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Crashlytics {
    public static final List<Object> LOGGED = new ArrayList<>();
    private static final Crashlytics INSTANCE = new Crashlytics();
    public final Core core = new Core();

    public static Crashlytics getInstance() {
        return INSTANCE;
    }

    public static void logException(Throwable t) {
        LOGGED.add(t);
        Log.w("Crashlytics", t);
    }

    public static void log(String message) {
        LOGGED.add(message);
        Log.i("Crashlytics", message);
    }

    public static class Core {
        public void logException(Throwable t) {
            Crashlytics.logException(t);
        }
    }
}
