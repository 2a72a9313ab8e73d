package com.valvitor.syvitro.domain.jobOffer.services;

import com.valvitor.syvitro.domain.jobOffer.callbacks.JobOfferKQListCallback;
import com.valvitor.syvitro.domain.services.BaseService;
import com.valvitor.syvitro.domain.services.ITaskExecutionService;
import com.valvitor.syvitro.domain.services.TaskExecutionService;

import java.util.concurrent.Callable;

/**
 * Job offer killer questions service.
 */
public class JobOfferKQListService extends BaseService<Void, String> implements IJobOfferKQListService {

    /*
    *********************
    * OBJECT LEVEL FIELDS
    *********************
    */
    protected final ITaskExecutionService taskExecutionService;
    /**
     * Restricts the response to the id, the title and the killer questions.
     */
    private final static String GET_FIELDS = "Id,Title,KillerQuestions";
    /*
    *********************
    * CONSTRUCTOR(S)
    *********************
    */
    public JobOfferKQListService() {
        // The callback is created per service instance, and results reach listeners only through
        // the event bus.
        super(new JobOfferKQListCallback());
        taskExecutionService = TaskExecutionService.getInstance();
    }
    /*
    *******************
    * OVERRIDEN METHODS
    *******************
     */
    @Override
    public Void call(String jobOfferId) {
        // Enqueueing!
        taskExecutionService.callAuthTokenMutex(getAction(jobOfferId));
        // The work is only queued, so the caller always gets null and the result arrives later
        // through the callback.
        return null;
    }

    /**
     * Gets the action to perform in an ATOMIC operation.
     *
     * @return Callable action that represents the context to be performed atomically.
     */
    private Callable getAction(final String jobOfferId) {

        return new Callable() {
            @Override
            public Object call() throws Exception {
                // Run under the auth-token mutex so the API service is obtained while no token
                // refresh is in progress.
                getDefaultApiService().getKillerQuestions(jobOfferId, com.valvitor.syvitro.App.settingsService.getPortalId(), GET_FIELDS, callback);
                return null;
            }
        };
    }
}
