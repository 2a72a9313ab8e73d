/*
 * Abstract base for CV registration screens. On onBound it takes the intent extras service from
 * the view and stores whether the registration flow is active in isInRegistrationProcess, for
 * subclasses to read. The view must already be injected at that point.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;

import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;

abstract public class BaseCVRegistrationPresentationModel extends SuggestionsPresentationModel
{
    protected IIntentExtrasService intentExtrasService;
    protected boolean isInRegistrationProcess = false;

    public BaseCVRegistrationPresentationModel(Context context)
    {
        super(context);
    }

    public void onBound()
    {
        initCVRegistrationProcess();
    }

    private void initCVRegistrationProcess()
    {
        intentExtrasService = view.getIntentExtrasService();
        isInRegistrationProcess = intentExtrasService.isInRegistrationService();
    }
}
