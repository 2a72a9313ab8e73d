/*
 * Reports the result of fetching one education entry by posting a GetEducationEvent that carries
 * the entry and a success flag.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.data.entities.Education;
import com.valvitor.syvitro.domain.events.GetEducationEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CandidateGetEducationCallback extends BaseCallback<Education> implements ICandidateGetEducationCallback
{
    public CandidateGetEducationCallback() {
        super("CandidateServiceGetEducation", "getEducation()");
    }

    @Override
    public void success(final Education education, final Response response) {
        eventBus.post(new GetEducationEvent(education, true));
    }

    @Override
    public void failure(final RetrofitError retrofitError) {
        super.failure(retrofitError);
        // On failure the event carries a null entry with the flag false, so subscribers must check
        // the flag before reading the entry.
        eventBus.post(new GetEducationEvent(null, false));
    }
}
