package com.valvitor.syvitro.app.activities;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.presentationmodels.AddEducationPresentationModel;
import com.valvitor.syvitro.app.presentationmodels.IAddEducationPresentationModel;

/**
 * Legacy (v1) screen adding an education; it reuses the replace-education form with an add model.
 */
public class AddEducationActivity extends ReplaceEducationActivity<IAddEducationPresentationModel> implements IAddEducationActivity {

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        presentationModel = new AddEducationPresentationModel(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_education;
    }
}
