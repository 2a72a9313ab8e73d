/*
 * Runs the job-search screen: it finds the claim text, the applications flow list and the position
 * suggest field, and passes searches, logout and navigation on to a SearchJobsPresentationModel.
 * setUpInstances creates the model before the view callbacks use it. The activity and model then
 * call each other through the ISearchActivity getters (suggest view, flow list) and the setClaim
 * setters. Data is refreshed on onResume and reloaded on resumeActivity and logout.
 */
package com.valvitor.syvitro.app.activities;

import android.os.Bundle;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.layout.flowList.CvFileFlowList;
import com.valvitor.syvitro.app.search.presentationmodels.ISearchJobsPresentationModel;
import com.valvitor.syvitro.app.search.presentationmodels.SearchJobsPresentationModel;
import com.valvitor.syvitro.app.suggest.SuggestTextView;

public class SearchActivity extends BaseActivity<ISearchJobsPresentationModel> implements ISearchActivity, View.OnKeyListener {
    public static final String TAG = SearchActivity.class.getSimpleName();

    private TextView claimTextView;
    CvFileFlowList flowList;
    private SuggestTextView positionSuggest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 for both animations turns off the window transition when the screen opens.
        overridePendingTransition(0, 0);
        tryForceCloseKeyboard();

    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Turns off the exit transition too, so leaving the screen looks like opening it.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        // Assigned after the base setup, so this model replaces anything the parent set.
        presentationModel = new SearchJobsPresentationModel(this);
    }

    @Override
    protected void loadViews() {
        claimTextView = (TextView)findViewById(R.id.claim);
        flowList = (CvFileFlowList)findViewById(R.id.job_applications_flowlist);
        positionSuggest = (SuggestTextView)findViewById(R.id.frm_text_cargo);
        // Routes hardware and IME key events from the position field to onKey, which starts a
        // search on Enter.
        positionSuggest.setOnKeyListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presentationModel != null) {
            presentationModel.refreshData();
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    public void setClaim(Spanned claim) {
        // A null claim leaves the current text in place instead of clearing it.
        if (claimTextView != null && claim != null) {
            claimTextView.setText(claim);
        }
    }

    @Override
    public void setClaim(String claim){
        if (claimTextView != null && claim != null) {
            claimTextView.setText(claim);
        }
    }

    @Override
    public int getMenuItemSelected(){
        return R.id.menu_item_search_job;
    }

    protected void doLogout(){
        super.logoutService.doLogout();
        super.navigationController.reloadMenu();
        // Rebuilds position suggestions and reloads data after logout and menu reload, so the
        // screen shows logged-out content.
        presentationModel.buildJobPositionsSuggest();
        presentationModel.loadData();
    }

    @Override
    public void resumeActivity() {
    	super.resumeActivity();
    	if (presentationModel != null) {
    		presentationModel.loadData();
    	}
    	// Registers the suggest field so a touch outside it clears its focus.
    	dispatchTouchEvents.addToClearFocusOnTouchOutside(positionSuggest);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean bResult = false;
        // Only the key-down half triggers, so one Enter press runs a single search; Enter key-up
        // and every other key return false and go on to the field's default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    presentationModel.search();
                    bResult = true;
                    break;
                default:
                    break;
            }
        }
        return bResult;
    }

    @Override
    public SuggestTextView getPositionSuggestView() {
        return positionSuggest;
    }

    /**
     * Uses the public void (View) signature that a layout onClick attribute requires; it searches
     * the same way as Enter in onKey.
     */
    public void onSearch(View view) {
        if (presentationModel != null) {
            presentationModel.search();
        }
    }

    public void goToRegisterCandidate(View view) {
        startRegisterActivity();
    }

    @Override
    public CvFileFlowList getFlowList() {
        return flowList;
    }

    public void onClickGoToJobApplications(View view) {
        activityStarterService.start(this, JobApplicationListingActivity.class);
    }

    public void onClickGoToJobApplication(View view) {
        presentationModel.goToJobApplicationDetail(view);
    }

    @Override
    public void onNetWorkChange(boolean hasConnection) {
    }
}
