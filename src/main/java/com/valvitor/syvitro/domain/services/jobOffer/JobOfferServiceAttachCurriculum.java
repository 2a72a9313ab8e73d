/*
 * Forwards the four attach values from a parameters object to the REST API in one call, reusing a
 * single callback instance for every request.
 */
package com.valvitor.syvitro.domain.services.jobOffer;

import com.valvitor.syvitro.domain.services.callbacks.AttachCurriculumToJobOfferCallback;
import com.valvitor.syvitro.domain.services.callbacks.IAttachCurriculumToJobOfferCallback;
import com.valvitor.syvitro.domain.services.parameters.AttachCurriculumToJobOfferParameters;

/**
 * Sends the attachment; the callback posts the result on the event bus.
 */
public class JobOfferServiceAttachCurriculum implements IJobOfferServiceAttachCurriculum {
    private final IAttachCurriculumToJobOfferCallback
            attachCurriculumToJobOfferCallback = new AttachCurriculumToJobOfferCallback();

    @Override
    public void call(AttachCurriculumToJobOfferParameters parameters) {
        // Argument order is candidate, job application, curriculum file, extension id; parameters
        // must be non-null, since its getters are called directly.
        com.valvitor.syvitro.App.restClient.getApiService().attachCurriculumToJobOffer(parameters.getCandidateId(), parameters.getJobApplicationId(),
                parameters.getCurriculumFileId(), parameters.getFileExtensionId(), attachCurriculumToJobOfferCallback);
    }
}
