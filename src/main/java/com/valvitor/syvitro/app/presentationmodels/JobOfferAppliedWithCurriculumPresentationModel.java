/*
 * Screen model given no context for its base; its only action, going back, closes the view.
 */
package com.valvitor.syvitro.app.presentationmodels;

public class JobOfferAppliedWithCurriculumPresentationModel extends BasePresentationModel implements IJobOfferAppliedWithCurriculumPresentationModel {


    public JobOfferAppliedWithCurriculumPresentationModel() {
        super(null);
    }

    public void onBack() {
        view.finish();
    }
}
