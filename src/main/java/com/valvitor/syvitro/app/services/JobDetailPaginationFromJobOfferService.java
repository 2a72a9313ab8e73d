/*
 * Starts a listing of job offer ids by passing pagination parameters to a job offer service.
 */
package com.valvitor.syvitro.app.services;

import com.valvitor.syvitro.domain.entities.IPaginationParams;
import com.valvitor.syvitro.domain.entities.ISearchParams;
import com.valvitor.syvitro.domain.services.IJobOfferService;
import com.valvitor.syvitro.domain.services.JobOfferService;

public class JobDetailPaginationFromJobOfferService implements IJobDetailPaginationFromJobOfferService {

    private IJobOfferService jobOfferService;

    public JobDetailPaginationFromJobOfferService() {
        this.jobOfferService = new JobOfferService();
    }

    @Override
    public void getIds(IPaginationParams searchParams) {
        // The parameters must also implement ISearchParams; any other implementation fails this
        // cast with ClassCastException.
        jobOfferService.getIds((ISearchParams)searchParams);
    }

}
