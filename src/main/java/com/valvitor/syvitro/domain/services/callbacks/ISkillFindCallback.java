/*
 * Retrofit callback contract for a paginated list of SkillObject entries; adds no methods.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.data.entities.SkillObject;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import retrofit.Callback;

public interface ISkillFindCallback extends Callback<PaginatedListResult<SkillObject>> {
}
