/*
 * Turns the result of the killer-question request into a JobOfferLoadedEvent posted on the event
 * bus. Subscribers receive the loaded job offer on success and an event carrying null on failure.
 */
package com.valvitor.syvitro.domain.jobOffer.callbacks;

import com.valvitor.syvitro.domain.entities.JobOffer;
import com.valvitor.syvitro.domain.events.JobOfferLoadedEvent;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Job offer killer questions callback.
 */
public class JobOfferKQListCallback extends BaseCallback<JobOffer> implements IJobOfferKQListCallback {

    /*
        *********************
        * CONSTRUCTOR(S)
        *********************
     */
    public JobOfferKQListCallback() {
        super("JobOfferKQListService", "call");
    }

    /*
        ********************
        * OVERRIDEN METHODS
        ********************
     */
    @Override
    public void success(JobOffer jobOfferDetails, Response response) {
        // Posting to bus
        eventBus.post(new JobOfferLoadedEvent(jobOfferDetails));
    }

    /**
     * The base failure handling runs first, and only then is the null event posted.
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        // Posting to bus
        eventBus.post(new JobOfferLoadedEvent(null));
    }
}
