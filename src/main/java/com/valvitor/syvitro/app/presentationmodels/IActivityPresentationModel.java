package com.valvitor.syvitro.app.presentationmodels;

import com.valvitor.syvitro.app.activities.IBaseActivity;

/**
 * Interface for activity presentation model.
 */
public interface IActivityPresentationModel<ACTIVITY extends IBaseActivity> extends IPresentationModel {

    /**
     * Inject activity to presentation model.
     * @param activityToInject Activity.
     */
    void injectActivity(ACTIVITY activityToInject);
}
