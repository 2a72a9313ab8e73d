/*
 * Adds a job-position suggestion box to the shared job-experience form and exposes it to the
 * model. A view click can also ask the model to clear the form's error messages.
 */
package com.valvitor.syvitro.app.activities;

import android.view.View;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.presentationmodels.IReplaceJobExperiencePresentationModel;
import com.valvitor.syvitro.app.suggest.SuggestTextView;

public abstract class ReplaceJobExperienceActivity<T extends IReplaceJobExperiencePresentationModel>
        extends MainReplaceJobExperienceActivity<T>
        implements IReplaceJobExperienceActivity {

    SuggestTextView jobPositionAutocompleteTextView; // Sugerencia de puesto de trabajo


    @Override
    protected void loadViews() {
        // super.loadViews runs first so that the shared fields are bound before the job position
        // box is looked up.
        super.loadViews();
        jobPositionAutocompleteTextView = (SuggestTextView) findViewById(R.id.form_job_position);
    }

    @Override
    public SuggestTextView getJobPositionAutocompleteTextView() {
        return jobPositionAutocompleteTextView;
    }

    public void removeErrorMessages(View v) {
        // Clicks are ignored while no model exists.
        if (presentationModel != null)
            presentationModel.removeErrorMessages();
    }
}
