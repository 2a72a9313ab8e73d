/*
 * Lists the actions the alert list screen hands to its presentation model: the global
 * notifications switch, row taps that open matches, and each row's popup menu.
 */
package com.valvitor.syvitro.app.alerts.presentationModels;

import android.view.View;

import com.valvitor.syvitro.app.presentationmodels.IPaginatedLoggedListPresentationModel;

public interface IAlertListPresentationModel extends IPaginatedLoggedListPresentationModel {
    void setDisableNotificationsSwitchChecked(boolean checked);
    void goToAlertMatchesActivity(View view);
    void onPopupMenu(View v);
}
