/*
 * Marker interface that adds no members to the job offer apply contract.
 */
package com.valvitor.syvitro.app.offer.presentationModel;

public interface IKillerQuestionsPresentationModel extends IJobOfferApplicablePresentationModel {

}
