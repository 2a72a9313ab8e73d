/*
 * Declares one void call that attaches a curriculum to a job offer from a parameters object.
 */
package com.valvitor.syvitro.domain.services.jobOffer;

import com.valvitor.syvitro.domain.services.parameters.AttachCurriculumToJobOfferParameters;

public interface IJobOfferServiceAttachCurriculum {
    void call(AttachCurriculumToJobOfferParameters parameters);
}
