/*
 * Post-application screen for a job offer: the user can send a curriculum or go back to the offer
 * detail. It reads the offer title, offer id and application id from its own
 * JobOfferAppliedIntentParameters, which it also returns from getIntentExtrasService. The
 * presentation model gets onBound once the views load and onResumedActivity on each resume. It
 * then moves the layout between loading, curriculum options and a lone back-to-detail button.
 */
package com.valvitor.syvitro.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.activities.intentParameters.IJobOfferAppliedIntentParameters;
import com.valvitor.syvitro.app.activities.intentParameters.JobOfferAppliedIntentParameters;
import com.valvitor.syvitro.app.presentationmodels.IJobOfferAppliedPresentationModel;
import com.valvitor.syvitro.app.presentationmodels.JobOfferAppliedPresentationModel;

public class JobOfferAppliedActivity extends BaseActivity<IJobOfferAppliedPresentationModel> implements IJobOfferAppliedActivity {

    static final String TAG = JobOfferAppliedActivity.class.getSimpleName();
    private IJobOfferAppliedIntentParameters intentExtrasService;
    private TextView titleTextView;
    private Button sendCurriculumButton;
    private Button backToDetailButton;
    private TextView backToDetailTextView;
    private RelativeLayout curriculumSelectorRelativeLayout;
    private RelativeLayout loadingRelativeLayout;

    @Override
    protected void loadViews() {
        super.loadViews();
        titleTextView = (TextView) findViewById(R.id.claim_title);
        initializeViews();
        // onBound runs after initializeViews, so any panel switch the model makes finds its views
        // already bound.
        presentationModel.onBound();
    }

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        presentationModel = new JobOfferAppliedPresentationModel(this);
        // Created together with the presentation model in setUpInstances. The getters below return
        // null only while this field is unset.
        intentExtrasService = new JobOfferAppliedIntentParameters();
    }

    @Override
    protected void resumeActivity() {
        super.resumeActivity();
        presentationModel.onResumedActivity();
    }

    @Override
    public IIntentExtrasService getIntentExtrasService() {
        return intentExtrasService;
    }

    @Override
    public void setTitle(String title) {
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    @Override
    public String getJobOfferTitle() {
        return (intentExtrasService != null) ? intentExtrasService.getJobOfferTitle() : null;
    }


    @Override
    public String getJobApplicationId() {
        return (intentExtrasService != null) ? intentExtrasService.getJobApplicationId() : null;
    }

    @Override
    public String getJobOfferId() {
        return (intentExtrasService != null) ? intentExtrasService.getJobOfferId() : null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_offer_applied;
    }

    @Override
    public void initializeViews() {
        sendCurriculumButton = (Button) findViewById(R.id.button_send_curriculum);
        backToDetailButton = (Button) findViewById(R.id.button_back_to_detail);
        backToDetailTextView = (TextView) findViewById(R.id.textview_back_to_detail);
        curriculumSelectorRelativeLayout = (RelativeLayout) findViewById(R.id.curriculum_selector);
        loadingRelativeLayout = (RelativeLayout) findViewById(R.id.curriculum_loading);
    }

    /**
     * Each of the three state methods sets all five views, so the resulting layout never depends
     * on the previous state. They need initializeViews to have run, because the views are used
     * without null checks.
     */
    @Override
    public void showLoadingCurriculumList() {
        curriculumSelectorRelativeLayout.setVisibility(View.GONE);
        backToDetailTextView.setVisibility(View.GONE);
        loadingRelativeLayout.setVisibility(View.VISIBLE);
        sendCurriculumButton.setVisibility(View.GONE);
        backToDetailButton.setVisibility(View.GONE);
    }

    @Override
    public void showCurriculumOptions() {
        curriculumSelectorRelativeLayout.setVisibility(View.VISIBLE);
        backToDetailTextView.setVisibility(View.VISIBLE);
        loadingRelativeLayout.setVisibility(View.GONE);
        sendCurriculumButton.setVisibility(View.VISIBLE);
        backToDetailButton.setVisibility(View.GONE);
        // In the curriculum options state the back text closes this screen. The listener is set
        // again on every call.
        backToDetailTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void hideCurriculumOptions() {
        curriculumSelectorRelativeLayout.setVisibility(View.GONE);
        backToDetailTextView.setVisibility(View.GONE);
        loadingRelativeLayout.setVisibility(View.GONE);
        sendCurriculumButton.setVisibility(View.GONE);
        backToDetailButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The model decides whether back goes ahead. When it returns false the press is consumed
        // and the screen stays open.
        if (presentationModel.onClickBack())
            super.onBackPressed();
    }

    @Override
    protected boolean onMenuItemSelected(final int id, boolean finishOnChangeActivity) {
        // Always passes true, whatever the caller asked for finishOnChangeActivity.
        return super.onMenuItemSelected(id, true);
    }

    public void onClickSendCurriculum(View currentView) {
        // Nothing is sent if the presentation model has not been set up yet.
        if (this.presentationModel != null)
            this.presentationModel.sendCurriculum();
    }

    @Override
    public void onNetWorkChange(boolean hasConnection) {
    }
}
