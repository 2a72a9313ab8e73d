package com.valvitor.syvitro.app.presentationmodels;

/**
 * Interface hereditaria de IPresentationModel para el PresentationModel de la clase JobOfferActivity
 */
public interface IJobOfferAppliedPresentationModel extends IPresentationModel {

    /**
     * Realiza el envío del CV del candidato para el PostulaFaFácil
     */
    public void sendCurriculum();

    /**
     * Retrieves the activity Title
     *
     * @return the view's activity Title.
     */
    String getTitle();

    /**
     * Invoked when a user is applying in PostulaFacil
     */
    void onBound();

    /**
     * Overriding to register in the Bus the event send and cv
     */
    @Override
    public void onResumedActivity();
}
