/*
 * Adds a job position autocomplete to the job experience form, on top of the suggest adapters the
 * parent class binds.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;

import com.valvitor.syvitro.app.activities.IReplaceJobExperienceActivity;
import com.valvitor.syvitro.app.core.suggest.annotations.SuggestOrigin;

public abstract class ReplaceJobExperiencePresentationModel
        extends MainReplaceJobExperiencePresentationModel implements IReplaceJobExperiencePresentationModel {

    public ReplaceJobExperiencePresentationModel(Context context) {
        super(context);
    }

    @Override
    protected void setSuggestAdapters() {
        // The parent's adapters are bound first, and the job position adapter is added after them.
        super.setSuggestAdapters();
        setSuggestPositionAdapter();
    }

    // 3 is the suggest dictionary type for job positions
    private void setSuggestPositionAdapter() {
        // Seeds the suggest with the current position key and value before binding it to the
        // autocomplete, so a loaded position is shown.
        suggestInitializer.withKeyValue(jobExperience.position.getKey(), jobExperience.position.getValue(), SuggestOrigin.JOB_POSITION_ON_JOB_EXPERIENCE)
                          .initialize(((IReplaceJobExperienceActivity) view).getJobPositionAutocompleteTextView(), SuggestOrigin.JOB_POSITION_ON_JOB_EXPERIENCE);
    }
}
