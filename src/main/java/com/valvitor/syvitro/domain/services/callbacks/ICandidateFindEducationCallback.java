/*
 * Retrofit callback for a paginated education list; it redeclares success with the same signature,
 * so implementers gain no new obligation.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.data.entities.Education;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import retrofit.Callback;
import retrofit.client.Response;

public interface ICandidateFindEducationCallback extends Callback<PaginatedListResult<Education>> {
    @Override
    void success(PaginatedListResult<Education> formationPaginatedListingResult, Response response);
}
