/*
 * Retrofit callback contract for an OffersPaginatedListResult reply; adds no methods.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.data.entities.response.OffersPaginatedListResult;

import retrofit.Callback;

public interface IMatchesLoadedCallback extends Callback<OffersPaginatedListResult> {
}
