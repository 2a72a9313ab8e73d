/*
 * Requests every job application id for a candidate. It reuses the base class's task execution
 * service and callback but overrides call with its own action. That action calls the API's
 * getAllJobApplicationsIds with the candidate id only, so page, size and the other specification
 * fields are ignored.
 */
package com.valvitor.syvitro.domain.jobApplication.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.jobApplication.callbacks.JobApplicationListAllIdsCallback;
import com.valvitor.syvitro.domain.jobApplication.specifications.JobApplicationListSpecifications;

import java.util.concurrent.Callable;

public class JobApplicationListAllIdsService extends BaseJobApplicationListService implements IJobApplicationListAllIdsService {

    public JobApplicationListAllIdsService() {
        super(new JobApplicationListAllIdsCallback());
    }

    @Override
    public Void call(final JobApplicationListSpecifications specifications) {
        taskExecutionService.callAuthTokenMutex(getAction(specifications));
        return null;
    }

    /**
     * Private in both classes, so this is a separate method rather than an override; the
     * overridden call is what makes it run instead of the paged request.
     */
    private Callable getAction(final JobApplicationListSpecifications specifications){
        return new Callable() {
            @Override
            public Object call() throws Exception {
                IAPIService apiService = App.restClient.getApiService();
                apiService.getAllJobApplicationsIds(specifications.getCandidateId(), callback);
                return null;
            }
        };
    }
}
