/*
 * Contract for a job detail presentation model, covering loading by id, rendering, visibility
 * tracking, the current offer and cleanup.
 */
package com.valvitor.syvitro.app.offer.presentationModel;

import com.valvitor.syvitro.domain.entities.JobOffer;

public interface IJobDetailPresentationModel extends IJobOfferApplicablePresentationModel {
    void getJobOfferDetailFromApi();

    void renderView();

    boolean isCurrentJobOfferId(String jobOfferId);

    void setVisible();

    void setInvisible();

    void setJobOffer(JobOffer jobOffer);

    void destroy();
}
