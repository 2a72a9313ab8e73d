/*
 * Actions the job application listing screen invokes: opening detail, opening report, showing a
 * row menu, and toggling notifications.
 */
package com.valvitor.syvitro.app.jobApplication.presentationModels;

import android.view.View;

import com.valvitor.syvitro.app.presentationmodels.IPaginatedLoggedListPresentationModel;

public interface IJobApplicationListingPresentationModel extends IPaginatedLoggedListPresentationModel {
    void goToJobApplicationDetail(View view);
    void goToJobApplicationReport(View view);
    void onPopupMenu(View view);
    void setDisableNotificationsSwitchChecked(boolean isChecked);
}
