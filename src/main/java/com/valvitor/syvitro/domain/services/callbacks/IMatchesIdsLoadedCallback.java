/*
 * Retrofit callback contract for a paginated list of Match entries; adds no methods.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.data.entities.Match;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import retrofit.Callback;

public interface IMatchesIdsLoadedCallback extends Callback<PaginatedListResult<Match>> {
}
