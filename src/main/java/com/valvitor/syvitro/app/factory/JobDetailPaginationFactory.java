/*
 * Chooses the job-detail pagination service from where the detail screen was opened. Each factory
 * instance builds one service per source when it is constructed. Every create call hands back that
 * same instance, so callers of one factory share its state. Null and unlisted sources fall back to
 * the job-offer service.
 */
package com.valvitor.syvitro.app.factory;

import com.valvitor.syvitro.app.services.IDetailPaginationService;
import com.valvitor.syvitro.app.services.IJobDetailPaginationFromJobApplicationService;
import com.valvitor.syvitro.app.services.IJobDetailPaginationFromJobOfferService;
import com.valvitor.syvitro.app.services.IJobDetailPaginationFromMatchesService;
import com.valvitor.syvitro.app.services.JobDetailPaginationFromJobApplicationService;
import com.valvitor.syvitro.app.services.JobDetailPaginationFromJobOfferService;
import com.valvitor.syvitro.app.services.JobDetailPaginationFromMatchesService;
import com.valvitor.syvitro.crosscutting.enums.JobDetailCalledFrom;

public class JobDetailPaginationFactory implements IJobDetailPaginationFactory {

    /**
     * These are created together with the factory, and create returns these references instead of
     * building new objects.
     */
    IJobDetailPaginationFromJobOfferService jobDetailPaginationFromJobOfferService = new JobDetailPaginationFromJobOfferService();
    IJobDetailPaginationFromJobApplicationService jobDetailPaginationFromJobApplicationService = new JobDetailPaginationFromJobApplicationService();
    IJobDetailPaginationFromMatchesService jobDetailPaginationFromMatchesService = new JobDetailPaginationFromMatchesService();

    @Override
    public IDetailPaginationService create(JobDetailCalledFrom source) {
        IDetailPaginationService paginationService;

        // Null is handled before the switch because switching on a null enum throws
        // NullPointerException.
        if (source == null) {
            paginationService = this.getDefault();
        } else {
            switch (source) {
                case JobOfferListing:
                    paginationService = jobDetailPaginationFromJobOfferService;

                    break;

                case JobApplicationListing:
                    paginationService = jobDetailPaginationFromJobApplicationService;

                    break;

                case MatchesListing:
                    paginationService = jobDetailPaginationFromMatchesService;

                    break;

                default:
                    paginationService = this.getDefault();
            }
        }

        return paginationService;
    }

    /**
     * The null and default branches share this fallback, so create(null) returns the same object
     * as create(JobOfferListing).
     */
    private IDetailPaginationService getDefault() {
        return jobDetailPaginationFromJobOfferService;
    }
}
