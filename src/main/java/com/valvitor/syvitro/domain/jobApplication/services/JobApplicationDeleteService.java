/*
 * Deletes one job application of a candidate through the API. call first records the listing
 * position on the callback, then checks that the candidate id and the job application id are both
 * non-empty. If so, deleteJobApplication is called with the callback; otherwise the callback's
 * onFailure runs directly. Unlike the list services, it calls the API on the caller's thread
 * without going through the task execution service.
 */
package com.valvitor.syvitro.domain.jobApplication.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.jobApplication.callbacks.IJobApplicationDeleteCallback;
import com.valvitor.syvitro.domain.jobApplication.callbacks.JobApplicationDeleteCallback;
import com.valvitor.syvitro.domain.jobApplication.specifications.JobApplicationDeleteSpecifications;
import com.valvitor.syvitro.domain.services.BaseService;

public class JobApplicationDeleteService extends BaseService<Void, JobApplicationDeleteSpecifications> implements IJobApplicationDeleteService{

    public JobApplicationDeleteService() {
        super(new JobApplicationDeleteCallback());
    }

    @Override
    public Void call(JobApplicationDeleteSpecifications jobApplicationDeleteSpecifications) {
        ((IJobApplicationDeleteCallback)callback).withPosition(jobApplicationDeleteSpecifications.getPosition());
        // The position is stored before this check, so both the onFailure path and the API
        // response refer to the right row.
        if (canDeleteJobApplication(jobApplicationDeleteSpecifications)) {
            IAPIService apiService = App.restClient.getApiService();
            apiService.deleteJobApplication(jobApplicationDeleteSpecifications.getCandidateId(),
                                            jobApplicationDeleteSpecifications.getJobApplicationId(),
                                            callback);
        }
        else{
            ((IJobApplicationDeleteCallback)callback).onFailure();
        }
        return null;
    }

    /**
     * True only when neither id is empty according to ValidationParams.isEmptyString; one empty id
     * is enough to skip the API call and report failure.
     */
    private boolean canDeleteJobApplication(JobApplicationDeleteSpecifications jobApplicationDeleteSpecifications) {
        return !ValidationParams.isEmptyString(jobApplicationDeleteSpecifications.getCandidateId())
                && !ValidationParams.isEmptyString(jobApplicationDeleteSpecifications.getJobApplicationId());
    }
}
