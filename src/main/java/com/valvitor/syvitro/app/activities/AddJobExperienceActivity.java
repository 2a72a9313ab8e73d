package com.valvitor.syvitro.app.activities;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.presentationmodels.AddJobExperiencePresentationModel;
import com.valvitor.syvitro.app.presentationmodels.IAddJobExperiencePresentationModel;
import com.valvitor.syvitro.domain.events.ReplaceJobExperienceEvent;

/**
 * Legacy (v1) screen adding a job experience; the save result arrives as an event and goes to the model.
 */
public class AddJobExperienceActivity extends ReplaceJobExperienceActivity<IAddJobExperiencePresentationModel> implements IAddJobExperienceActivity {

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        presentationModel = new AddJobExperiencePresentationModel(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_job_experience;
    }

    public void onEvent(ReplaceJobExperienceEvent replaceJobExperienceEvent) {
        presentationModel.onJobExperienceReplaced(replaceJobExperienceEvent);
    }
}
