/*
 * Retrofit callback for a paginated job-experience list; it declares nothing beyond the Retrofit
 * contract.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.data.entities.JobExperience;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import retrofit.Callback;

public interface ICandidateFindJobExperienceCallback extends Callback<PaginatedListResult<JobExperience>> {
}
