/*
 * Binds the alert list's views for the legacy list base classes and routes taps, long presses and
 * the master switch to the alert presentation model. The model is created in setUpInstances.
 * loadViews finds the switch, attaches its listener and installs the row listeners on the list
 * that the base class found. setCheckedAlertNotifications lets the model set the switch state, and
 * showRemoveErrorDialog closes the loading dialog before showing the removal error.
 */
package com.valvitor.syvitro.app.activities;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.alerts.presentationModels.AlertListPresentationModel;
import com.valvitor.syvitro.app.alerts.presentationModels.IAlertListPresentationModel;

/**
 * Legacy (v1) list of the candidate's alerts: tapping a row opens its matches, a long press opens
 * the row menu (delete, turn its notifications on or off), and a switch disables every alert
 * notification.
 */
public class AlertListingActivity extends BaseLoggedListActivity<IAlertListPresentationModel> implements IAlertListActivity {
    /**
     * Found in loadViews, so it is null until then; setCheckedAlertNotifications and
     * setOnCheckedChangeListener need it to be set.
     */
    SwitchCompat switchCompat;

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        presentationModel = new AlertListPresentationModel(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listing_alerts;
    }

    @Override
    public int getMenuItemSelected() {
        return R.id.menu_item_my_alerts;
    }

    @Override
    protected void loadViews() {
        super.loadViews();
        switchCompat = (SwitchCompat) findViewById(R.id.disable_all_notifications);
        // Attached right after findViewById, and attached again by setCheckedAlertNotifications
        // whenever the state is set from code.
        setOnCheckedChangeListener();
        // The model finds the row from the clicked view's parent, so it gets the row's content.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // The cast expects each row to be a ViewGroup; the model receives the row's first
                // child, not the row itself.
                presentationModel.goToAlertMatchesActivity(((ViewGroup) row).getChildAt(0));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View row, int position, long id) {
                presentationModel.onPopupMenu(((ViewGroup) row).getChildAt(0));
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    /**
     * The base class's loadViews calls these initializers, so each one must find its view by this
     * layout's ids.
     */
    @Override
    protected void initializeBackgroundNoResultsFound() {
        backgroundNoResultsFound = (RelativeLayout) findViewById(R.id.empty_view);
    }

    @Override
    protected void initializeHeaderTotalResultsCounter() {
        headerTotalResultsCounter = (RelativeLayout) findViewById(R.id.alert_list_header);
    }

    @Override
    protected void initializeListView() {
        listView = (ListView) findViewById(R.id.alert_list_view);
    }

    @Override
    protected void initializeNotLoggedView() {
        notLoggedView = findViewById(R.id.not_logged_view);
    }

    @Override
    public void setCheckedAlertNotifications(boolean status) {
        // Set from code without the listener, so the sync is not taken for a user toggle.
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(status);
        setOnCheckedChangeListener();
    }

    private void setOnCheckedChangeListener() {
        // A new listener object is made on each call; it passes the checked value on unchanged.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                presentationModel.setDisableNotificationsSwitchChecked(checked);
            }
        });
    }

    @Override
    public void showRemoveErrorDialog() {
        // The loading dialog is closed first, so only the error dialog is left on screen.
        customDialogService.dismissLoadingDialog();
        customDialogService.showErrorDialog(getString(R.string.error_removing_alert));
    }
}
