/*
 * Base for the paged job application list services. call wraps a request to the API's
 * getJobApplicationsAsync in a Callable and hands it to callAuthTokenMutex on the shared
 * TaskExecutionService singleton instead of calling the API directly. call returns null at once,
 * so results reach callers only through the callback given to the constructor. Subclasses choose
 * that callback and nothing else.
 */
package com.valvitor.syvitro.domain.jobApplication.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.jobApplication.callbacks.IBaseJobApplicationListCallback;
import com.valvitor.syvitro.domain.jobApplication.specifications.JobApplicationListSpecifications;
import com.valvitor.syvitro.domain.services.BaseService;
import com.valvitor.syvitro.domain.services.ITaskExecutionService;
import com.valvitor.syvitro.domain.services.TaskExecutionService;

import java.util.concurrent.Callable;

public abstract class BaseJobApplicationListService extends BaseService<Void, JobApplicationListSpecifications>{

    /**
     * Singleton obtained when the instance is built; it is protected so subclasses that replace
     * the action can submit through it too.
     */
    protected final ITaskExecutionService taskExecutionService = TaskExecutionService.getInstance();

    public BaseJobApplicationListService(IBaseJobApplicationListCallback jobApplicationListCallback) {
        super(jobApplicationListCallback);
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
                // The API service is looked up when the action runs, not when the Callable is
                // created.
                IAPIService apiService = App.restClient.getApiService();
                // Order, page, size, fields and status filter come from the specifications.
                apiService.getJobApplicationsAsync(
                        specifications.getCandidateId(),
                        specifications.getPage(),
                        specifications.getItemsPerPage(),
                        specifications.getFields(),
                        specifications.getSortBy(),
                        specifications.getMatchProcessStatus(),
                        callback);
                // The return value carries nothing; the response goes to callback.
                return null;
            }
        };
    }
}
