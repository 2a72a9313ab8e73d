// Stand-in for Firebase Analytics (not on Maven Central): keeps the events and user properties it is given in memory; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private static Context appContext;
    public final List<String> events = new ArrayList<>();
    public final List<Bundle> eventParams = new ArrayList<>();
    public final Map<String, String> userProperties = new HashMap<>();
    public String userId;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        // A new application context resets the instance and its lists; Firebase keeps one instance
        // per process.
        if (instance == null || appContext != context.getApplicationContext()) {
            instance = new FirebaseAnalytics();
            appContext = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * Names are kept unchecked; Firebase rejects invalid event names.
     */
    public synchronized void logEvent(String name, Bundle params) {
        events.add(name);
        eventParams.add(params);
    }

    public void setUserId(String id) {
        userId = id;
    }

    public synchronized void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    public static class Event {
        public static final String LOGIN = "login";
        public static final String SEARCH = "search";
    }

    public static class Param {
        public static final String ITEM_CATEGORY = "item_category";
        public static final String METHOD = "method";
        public static final String SEARCH_TERM = "search_term";
        public static final String VALUE = "value";
    }
}
