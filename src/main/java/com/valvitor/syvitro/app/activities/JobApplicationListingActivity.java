/*
 * Logged-in listing of the user's job applications, built on BaseLoggedListActivity. The
 * initialize hooks fill the list, header, empty and not-logged fields that the base class
 * declares. A switch for disabling all notifications sends user toggles to the presentation model.
 * The model pushes its stored state back through setCheckedAlertNotifications. Menu, detail and
 * report clicks are passed to the model for popup menus and navigation.
 */
package com.valvitor.syvitro.app.activities;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.jobApplication.presentationModels.IJobApplicationListingPresentationModel;
import com.valvitor.syvitro.app.jobApplication.presentationModels.JobApplicationListingPresentationModel;

public class JobApplicationListingActivity extends BaseLoggedListActivity<IJobApplicationListingPresentationModel> implements IJobApplicationListingActivity {
    SwitchCompat switchCompat;

    @Override
    protected void loadViews() {
        super.loadViews();
        // The switch must be found before setOnCheckedChangeListener runs, because that helper
        // uses it without a null check.
        switchCompat = (SwitchCompat) findViewById(R.id.disable_all_notifications);
        setOnCheckedChangeListener();

    }

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        this.presentationModel = new JobApplicationListingPresentationModel(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listing_job_applications;
    }

    @Override
    public int getMenuItemSelected() {
        return R.id.menu_item_my_applications;
    }

    @Override
    protected void initializeBackgroundNoResultsFound() {
        backgroundNoResultsFound = (RelativeLayout) findViewById(R.id.empty_view);
    }

    @Override
    protected void initializeHeaderTotalResultsCounter() {
        headerTotalResultsCounter = (RelativeLayout) findViewById(R.id.application_list_header);
    }

    @Override
    protected void initializeListView() {
        listView = (ListView) findViewById(R.id.application_list_view);

    }

    @Override
    protected void initializeNotLoggedView() {
        notLoggedView = findViewById(R.id.not_logged_view);
    }

    @Override
    public void setCheckedAlertNotifications(boolean status) {
        if (this.switchCompat != null) {
            // Detaching the listener before setChecked stops a programmatic update from echoing
            // back to the model as if the user had toggled it. The listener is reattached
            // afterwards.
            switchCompat.setOnCheckedChangeListener(null);
            switchCompat.setChecked(status);
            setOnCheckedChangeListener();
        }
    }

    private void setOnCheckedChangeListener() {
        // Each toggle sends the new checked value straight to the model.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean result) {
                presentationModel.setDisableNotificationsSwitchChecked(result);
            }
        });
    }

    /**
     * This handler and the two below do nothing if the presentation model has not been set up yet.
     */
    public void onClickMenu(View view) {
        if (this.presentationModel != null) {
            this.presentationModel.onPopupMenu(view);
        }

    }

    public void onClickDetail(View view) {
        if (this.presentationModel != null) {
            this.presentationModel.goToJobApplicationDetail(view);
        }
    }

    public void onClickReport(View view) {
        if (this.presentationModel != null) {
            this.presentationModel.goToJobApplicationReport(view);
        }
    }
}
