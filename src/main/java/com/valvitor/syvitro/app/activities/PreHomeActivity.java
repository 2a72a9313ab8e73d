/*
 * First screen, which decides where the user goes. onCreate inflates the layout, builds the update
 * service and PreHomePresentationModel, binds the country portal list to the model, announces the
 * start on the event bus and to tracking, then checks the connection. The model is on the bus only
 * between onResume and onPause, and calls back showCountries, goToHomeActivity or
 * goToLoginRegisterActivity. Both navigation methods act only when checkMustUpdateApplication
 * returns true.
 */
package com.valvitor.syvitro.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.facebook.appevents.AppEventsLogger;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.presentationmodels.IBasePreHomePresentationModel;
import com.valvitor.syvitro.app.presentationmodels.PreHomePresentationModel;
import com.valvitor.syvitro.app.services.IUpdateApplicationService;
import com.valvitor.syvitro.app.services.UpdateApplicationService;
import com.valvitor.syvitro.app.services.UserTrackingService;
import com.valvitor.syvitro.app.services.analytics.events.ActivityStartedEvent;
import com.valvitor.syvitro.app.utils.Utils;
import com.valvitor.syvitro.crosscutting.commons.PortraitActivity;

public class PreHomeActivity extends PortraitActivity implements IPreHomeActivity, IEventEmitter {

    public static final String TAG = "PreHomeActivity";
    IBasePreHomePresentationModel presentationModel;
    private IUpdateApplicationService updateApplicationService;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_home);

        // The model must exist before loadViews, which passes the list to it.
        setUpInstances();
        loadViews();
        eventBus.post(new ActivityStartedEvent(this));
        UserTrackingService.newPageViewed(this);

        // Runs last, after the model and list are ready.
        Utils.checkConnectionAndLaunchActivity(this);
    }

    protected void setUpInstances() {
        updateApplicationService = new UpdateApplicationService();
        presentationModel = new PreHomePresentationModel(this);
    }

    private void loadViews() {
        ListView countryList = findViewById(R.id.portal_listview);
        presentationModel.setAdapterOnListView(this, countryList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the adapter on destroy drops the list's reference to the adapter the model
        // supplied.
        ListView countryList = findViewById(R.id.portal_listview);
        if (countryList != null) {
            countryList.setAdapter(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presentationModel != null) {
            // Registered before onResumedActivity so that the model is on the bus when it starts
            // its resume work.
            presentationModel.registerBus();
        }

        // Facebook app events are activated on every resume.
        AppEventsLogger.activateApp(this);
        if (presentationModel != null) {
            presentationModel.onResumedActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (presentationModel != null) {
            presentationModel.unregisterBus();
        }
    }

    @Override
    public void showCountries() {
        View layout = findViewById(R.id.portal_layout);
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void goToHomeActivity() {
        if (updateApplicationService.checkMustUpdateApplication()) {
            Intent intent = new Intent(PreHomeActivity.this, HomeActivity.class);
            // The no-animation flag and overridePendingTransition(0, 0) after finish together
            // remove the transition both ways.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void goToLoginRegisterActivity() {
        if (updateApplicationService.checkMustUpdateApplication()) {
            Intent intent = new Intent(this, LoginWithGoogleActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the task, so login becomes its root and
            // back cannot return to earlier screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);

            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }
}
