/*
 * Edits an existing education entry by reusing the ReplaceEducationActivity screen and layout, and
 * swapping in an UpdateEducationPresentationModel that the parent's flow then drives.
 */
package com.valvitor.syvitro.app.activities;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.presentationmodels.IReplaceEducationPresentationModel;
import com.valvitor.syvitro.app.presentationmodels.UpdateEducationPresentationModel;

public class UpdateEducationActivity extends ReplaceEducationActivity<IReplaceEducationPresentationModel> implements IUpdateEducationActivity {

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        // Set after super so this model overrides any model the parent creates.
        presentationModel = new UpdateEducationPresentationModel(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_education;
    }

}
