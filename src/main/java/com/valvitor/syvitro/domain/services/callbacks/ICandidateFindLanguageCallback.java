/*
 * Fixes Retrofit's Callback to the paginated language result, so the language search callback can
 * be held by this type with typed success and failure methods.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.domain.entities.Language;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public interface ICandidateFindLanguageCallback extends Callback<PaginatedListResult<Language>>
{
    @Override
    void success(PaginatedListResult<Language> result, Response response);

    @Override
    void failure(RetrofitError error);
}
