package com.valvitor.syvitro.app.activities;

import com.valvitor.syvitro.app.presentationmodels.ChangePortalPresentationModel;

/**
 * Country list reached from the menu, settings or another portal's link: choosing a country logs
 * out, resets the portal settings and recent searches, and goes on as the pre-home does.
 */
public class ChangePortalActivity extends PreHomeActivity {

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        presentationModel = new ChangePortalPresentationModel(this);
    }
}
