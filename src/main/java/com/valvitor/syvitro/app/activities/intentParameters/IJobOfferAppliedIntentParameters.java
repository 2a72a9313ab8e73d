/*
 * Adds job offer id, title and application id to IIntentExtrasService, with chainable
 * with-setters.
 */
package com.valvitor.syvitro.app.activities.intentParameters;

public interface IJobOfferAppliedIntentParameters extends IIntentExtrasService {
    String getJobOfferId();

    String getJobOfferTitle();

    String getJobApplicationId();

    JobOfferAppliedIntentParameters withJobOfferId(String jobOfferId);

    JobOfferAppliedIntentParameters withJobOfferTitle(String jobOfferTitle);

    JobOfferAppliedIntentParameters withJobApplicationId(String jobApplicationId);
}
