/*
 * Job-application listing contract that adds only a setter for the notifications switch state.
 */
package com.valvitor.syvitro.app.activities;

public interface IJobApplicationListingActivity extends IBaseListingLoggedActivity {
    void setCheckedAlertNotifications(boolean status);
}
