/*
 * Reports whether replacing an education entry worked by posting a ReplaceEducationEvent with a
 * success flag.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.domain.events.ReplaceEducationEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CandidateReplaceEducationCallback extends BaseCallback<String> implements ICandidateReplaceEducationCallback
{

    public CandidateReplaceEducationCallback() {
        super("CandidateServiceReplaceEducation", "replaceEducation()");
    }

    @Override
    public void success(final String formationId, final Response response) {
        // The returned id is not passed on; subscribers learn only that the replace succeeded.
        eventBus.post(new ReplaceEducationEvent(true));
    }

    @Override
    public void failure(final RetrofitError retrofitError) {
        super.failure(retrofitError);
        eventBus.post(new ReplaceEducationEvent(false));
    }

}
