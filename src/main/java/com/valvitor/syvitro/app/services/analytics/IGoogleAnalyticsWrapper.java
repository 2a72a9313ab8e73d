/*
 * Creates a Google Analytics Tracker for a given tracking id.
 */
package com.valvitor.syvitro.app.services.analytics;

import com.google.android.gms.analytics.Tracker;

public interface IGoogleAnalyticsWrapper{
    Tracker newTracker (String trackingId);
}
