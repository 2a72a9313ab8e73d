/*
 * Passes a paginated list of education entries from the server straight into a FindEducationEvent,
 * or posts a failure event after the base status handling and logging.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.data.entities.Education;
import com.valvitor.syvitro.domain.events.FindEducationEvent;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import retrofit.RetrofitError;

public class CandidateFindEducationCallback extends BaseCallback<PaginatedListResult<Education>> implements ICandidateFindEducationCallback {

    public CandidateFindEducationCallback() {
        super("CandidateServiceFindEducation", "findEducations()");
    }

    @Override
    public void success(PaginatedListResult<Education> formationPaginatedListingResult, retrofit.client.Response response) {
        eventBus.post(FindEducationEvent.createSuccessEvent(formationPaginatedListingResult));
    }

    @Override
    public void failure(RetrofitError error) {
        // Base handling first: a 401 also posts the unauthorized event, and a 304 still ends in
        // the failure event here.
        super.failure(error);
        eventBus.post(FindEducationEvent.createFailureEvent());
    }
}
