/*
 * Edits an existing job experience on the ReplaceJobExperienceActivity screen, backed by an
 * UpdateJobExperiencePresentationModel. Load and replace results come in as event objects through
 * the two onEvent methods, which pass them unchanged to the model. The model handles filling the
 * form and reacting to the save.
 */
package com.valvitor.syvitro.app.activities;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.presentationmodels.IUpdateJobExperiencePresentationModel;
import com.valvitor.syvitro.app.presentationmodels.UpdateJobExperiencePresentationModel;
import com.valvitor.syvitro.domain.events.GetJobExperienceEvent;
import com.valvitor.syvitro.domain.events.ReplaceJobExperienceEvent;

public class UpdateJobExperienceActivity extends ReplaceJobExperienceActivity<IUpdateJobExperiencePresentationModel> implements IUpdateJobExperienceActivity {

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        // Created after the parent setup, so the onEvent handlers below reach this model.
        presentationModel = new UpdateJobExperiencePresentationModel(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_job_experience;
    }

    public void onEvent(GetJobExperienceEvent getJobExperienceEvent) {
        // A loaded experience goes to the model, which fills the form.
        presentationModel.onJobExperienceLoaded(getJobExperienceEvent);
    }

    public void onEvent(ReplaceJobExperienceEvent replaceJobExperienceEvent) {
        // The save result goes to the model to react to the replace outcome.
        presentationModel.onJobExperienceReplaced(replaceJobExperienceEvent);
    }

}
