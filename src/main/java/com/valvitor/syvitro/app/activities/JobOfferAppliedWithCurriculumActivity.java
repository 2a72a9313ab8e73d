/*
 * Shows the activity_job_offer_applied_with_curriculum layout under a
 * JobOfferAppliedWithCurriculumPresentationModel and ignores connectivity changes.
 */
package com.valvitor.syvitro.app.activities;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.presentationmodels.IJobOfferAppliedWithCurriculumPresentationModel;
import com.valvitor.syvitro.app.presentationmodels.JobOfferAppliedWithCurriculumPresentationModel;

public class JobOfferAppliedWithCurriculumActivity extends BaseActivity<IJobOfferAppliedWithCurriculumPresentationModel> implements IJobOfferAppliedWithCurriculumActivity {
    public static final String TAG = JobOfferAppliedWithCurriculumActivity.class.getSimpleName();

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        // The model is assigned after the base setup has run, so BaseActivity code that runs later
        // sees a non-null presentationModel.
        this.presentationModel = new JobOfferAppliedWithCurriculumPresentationModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_offer_applied_with_curriculum;
    }

    @Override
    public void onNetWorkChange(boolean isConnected) {
    }
}
