/*
 * Adds reading the alert id and notification id to logged-in list screens.
 */
package com.valvitor.syvitro.app.activities;

public interface IMatchesListingActivity extends IBaseListingLoggedActivity {
    String getAlertId();

    String getNotificationId();
}
