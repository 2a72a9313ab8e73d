/*
 * Wraps the HTTP status of an alert creation request. Building the event with status 200 already
 * sends analytics, so each construction counts once.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.services.analytics.FirebaseBundle;

public class AlertCreatedEvent {

    private final int status;

    public AlertCreatedEvent(int status) {
        this.status = status;
        // This analytics side effect runs inside the constructor. Any other status, for example
        // 500, logs nothing and makes both isCreated and alreadyExists false.
        if (status == 200) {
            sendFirebaseEvent();
        }
    }

    public boolean isCreated() {
        return status == 200;
    }

    /** The server answers 409 (conflict) when the candidate already has this alert. */
    public boolean alreadyExists() {
        return status == 409;
    }

    private void sendFirebaseEvent() {
        // The first_alert_saved flag makes first_alert fire only once per stored settings, while
        // alert_created fires on every success.
        if (!App.settingsService.contains("first_alert_saved")) {
            App.settingsService.storeParam("first_alert_saved", true);
            App.firebaseAnalytics.logEvent("first_alert", new FirebaseBundle.Builder().build());
        }
        App.firebaseAnalytics.logEvent("alert_created", new FirebaseBundle.Builder().build());
    }
}
