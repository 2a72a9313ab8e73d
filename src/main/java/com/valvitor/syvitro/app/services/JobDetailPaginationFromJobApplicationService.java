/*
 * Starts a listing of job application ids for the stored candidate, using the page and page size
 * from the given parameters.
 */
package com.valvitor.syvitro.app.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.entities.IPaginationParams;
import com.valvitor.syvitro.domain.jobApplication.services.IJobApplicationService;
import com.valvitor.syvitro.domain.jobApplication.services.JobApplicationService;

public class JobDetailPaginationFromJobApplicationService implements IJobDetailPaginationFromJobApplicationService {

    private IJobApplicationService jobApplicationService;

    public JobDetailPaginationFromJobApplicationService() {
        this.jobApplicationService = new JobApplicationService();
    }

    @Override
    public void getIds(IPaginationParams searchParams) {
        // Nothing is returned here; the call only starts the listing, with the candidate id read
        // from settings.
        jobApplicationService.listIds(App.settingsService.getCandidateId(), searchParams.getItemsPerPage(), searchParams.getPage());
    }

}
