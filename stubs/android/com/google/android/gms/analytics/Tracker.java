// Stand-in for play-services-analytics (not on Maven Central): send() adds the hit (with tracking id and screen name) to HITS; nothing leaves the device.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    public static final List<Map<String, String>> HITS = new ArrayList<>();
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String name) {
        screenName = name;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> copy = new HashMap<>(hit);
        copy.put("trackingId", trackingId);
        if (screenName != null) copy.put("screenName", screenName);
        synchronized (HITS) {
            HITS.add(copy);
        }
    }

    public void setSessionTimeout(long seconds) {
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void setAnonymizeIp(boolean anonymize) {
    }
}
