package com.valvitor.syvitro.domain.jobOffer.callbacks;

import com.valvitor.syvitro.domain.entities.JobOffer;
import com.valvitor.syvitro.domain.services.callbacks.IBaseCallback;

/**
 * Job offer killer questions callback interface.
 */
public interface IJobOfferKQListCallback extends IBaseCallback<JobOffer> {
}
