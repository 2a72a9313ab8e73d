/*
 * Adds no members to the base presentation-model contract.
 */
package com.valvitor.syvitro.app.presentationmodels;

public interface IJobOfferAppliedWithCurriculumPresentationModel extends IPresentationModel {
}
