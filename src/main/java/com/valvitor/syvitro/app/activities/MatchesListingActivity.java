/*
 * Lists the candidate's matches for an alert, built on the logged-in list base, and finds the
 * list, the empty view, the results header and the not-logged view for it. The alert and
 * notification ids come from the intent extras service. Item clicks and menu clicks are forwarded
 * to the presentation model together with the clicked view.
 */
package com.valvitor.syvitro.app.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.presentationmodels.IMatchesListingPresentationModel;
import com.valvitor.syvitro.app.presentationmodels.MatchesListingPresentationModel;

public class MatchesListingActivity extends BaseLoggedListActivity<IMatchesListingPresentationModel> implements IMatchesListingActivity {

    @Override
    protected void setUpInstances() {
        super.setUpInstances();

        presentationModel = new MatchesListingPresentationModel(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listing_matches;
    }

    @Override
    protected void initializeBackgroundNoResultsFound() {
        backgroundNoResultsFound = (RelativeLayout) findViewById(R.id.empty_view);
    }

    @Override
    protected void initializeHeaderTotalResultsCounter() {
        headerTotalResultsCounter = (RelativeLayout) findViewById(R.id.matches_list_header);
    }

    @Override
    protected void initializeListView() {
        listView = (ListView) findViewById(R.id.matches_list);
    }

    @Override
    public String getAlertId() {
        // Both ids are read from the intent extras service held by the base activity.
        return intentExtrasService.getAlertId();
    }

    @Override
    public String getNotificationId() {
        return intentExtrasService.getNotificationId();
    }

    @Override
    protected void initializeNotLoggedView() {
        notLoggedView = findViewById(R.id.not_logged_view);
    }


    public void onClickMatchItem(View v) {
        // Clicks are ignored while no model exists.
        if (presentationModel != null)
            presentationModel.onClickMatchItem(v);
    }

    public void onClickMenu(View v) {
        // onPopupMenu receives the clicked view.
        if (presentationModel != null)
            presentationModel.onPopupMenu(v);
    }
}
