/*
 * Alert listing contract: syncs the notification switch state and shows a removal error.
 */
package com.valvitor.syvitro.app.activities;

public interface IAlertListActivity extends IBaseListingLoggedActivity {
    void setCheckedAlertNotifications(boolean status);

    void showRemoveErrorDialog();
}
