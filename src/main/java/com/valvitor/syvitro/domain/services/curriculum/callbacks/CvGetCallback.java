/*
 * Reports a CV file list fetch by posting a CvLoadedEvent on the inherited event bus. On success
 * the event carries the paginated CvFile result and a true flag. On failure the base handling runs
 * first.
 */
package com.valvitor.syvitro.domain.services.curriculum.callbacks;

import com.valvitor.syvitro.data.entities.CvFile;
import com.valvitor.syvitro.domain.results.PaginatedListResult;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;
import com.valvitor.syvitro.domain.services.curriculum.events.CvLoadedEvent;

import retrofit.RetrofitError;

public class CvGetCallback extends BaseCallback<PaginatedListResult<CvFile>> implements ICvGetCallback{
    public CvGetCallback() {
        super("CurriculumGetService", "getAsync()");
    }

    @Override
    public void success(PaginatedListResult<CvFile> s, retrofit.client.Response response) {
        // The result is posted exactly as received; no check for a null or empty page is made
        // here.
        eventBus.post(new CvLoadedEvent(s, true));
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        // Failure is posted as a CvLoadedEvent with a null result, so CV load listeners
        // see it.
        eventBus.post(new CvLoadedEvent(null, false));
    }
}
