/*
 * Passes loading and clearing of a candidate's applied ids straight to the AppliedIdsService
 * singleton. The loaded result may be null.
 */
package com.valvitor.syvitro.app.screens.detail.detailFragment.useCases

import com.valvitor.syvitro.data.entities.JobApplication
import com.valvitor.syvitro.domain.results.PaginatedListResult
import com.valvitor.syvitro.kotlin.services.appliedIds.AppliedIdsService

import rx.Observable

class GetAppliedIdsUseCase {
    fun loadIds(candidateId: String): Observable<PaginatedListResult<JobApplication>?> {
        return AppliedIdsService.getInstance().loadIds(candidateId)
    }

    fun clearIds(){
        AppliedIdsService.getInstance().clearIds()
    }
}
