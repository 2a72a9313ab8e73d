package com.valvitor.syvitro.domain.jobOffer.services;

import com.valvitor.syvitro.domain.kpi.services.IBaseService;

/**
 * Interface for job offer killer questions service, taking the job offer id as parameter.
 */
public interface IJobOfferKQListService extends IBaseService<Void, String> {
}
