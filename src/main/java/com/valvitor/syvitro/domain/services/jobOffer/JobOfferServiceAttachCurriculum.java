package com.valvitor.syvitro.domain.services.jobOffer;

import com.valvitor.syvitro.domain.services.callbacks.AttachCurriculumToJobOfferCallback;
import com.valvitor.syvitro.domain.services.callbacks.IAttachCurriculumToJobOfferCallback;
import com.valvitor.syvitro.domain.services.parameters.AttachCurriculumToJobOfferParameters;

/**
 * The call body is empty, so parameters are neither checked nor sent.
 */
public class JobOfferServiceAttachCurriculum implements IJobOfferServiceAttachCurriculum {
    private final IAttachCurriculumToJobOfferCallback
            attachCurriculumToJobOfferCallback = new AttachCurriculumToJobOfferCallback();

    @Override
    public void call(AttachCurriculumToJobOfferParameters parameters) {
    }
}
