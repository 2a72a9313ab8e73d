/*
 * Fetches job applications through the API's getJobApplicationsFromSearch, keyed only by candidate
 * id. It repeats the base list service's flow without extending it. call wraps the request in a
 * Callable, passes it to the shared TaskExecutionService's callAuthTokenMutex and returns null.
 * The response goes to a JobApplicationListCallback, the same callback type the paged list service
 * uses.
 */
package com.valvitor.syvitro.domain.jobApplication.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.jobApplication.callbacks.JobApplicationListCallback;
import com.valvitor.syvitro.domain.jobApplication.specifications.JobApplicationListSpecifications;
import com.valvitor.syvitro.domain.services.BaseService;
import com.valvitor.syvitro.domain.services.ITaskExecutionService;
import com.valvitor.syvitro.domain.services.TaskExecutionService;

import java.util.concurrent.Callable;

public class JobApplicationListFromSearchService extends BaseService<Void, JobApplicationListSpecifications> {

    protected final ITaskExecutionService taskExecutionService = TaskExecutionService.getInstance();

    public JobApplicationListFromSearchService() {
        super(new JobApplicationListCallback());
    }

    @Override
    public Void call(final JobApplicationListSpecifications jobApplicationListSpecifications) {
        taskExecutionService.callAuthTokenMutex(getAction(jobApplicationListSpecifications));
        return null;
    }

    private Callable getAction(final JobApplicationListSpecifications specifications){
        return new Callable() {
            @Override
            public Object call() throws Exception {
                // The API service is looked up when the action runs, so the rest client current at
                // that moment is used.
                IAPIService apiService = App.restClient.getApiService();
                apiService.getJobApplicationsFromSearch(specifications.getCandidateId(), callback);
                return null;
            }
        };
    }
}
