/*
 * Retrofit callback type for the paginated list of CvFile results returned by the CV load request.
 */
package com.valvitor.syvitro.domain.services.curriculum.callbacks;

import com.valvitor.syvitro.data.entities.CvFile;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import retrofit.Callback;

public interface ICvGetCallback extends Callback<PaginatedListResult<CvFile>>{
}
