/*
 * Asks the given API service for the candidate's application to a job offer. Both ids pass through
 * unchecked and may be null.
 */
package com.valvitor.syvitro.app.screens.jobApplied.useCases

import com.valvitor.syvitro.data.entities.JobOfferApplied
import com.valvitor.syvitro.domain.IAPIService
import rx.Observable

class GetCVSUseCase {
    fun getCVs(apiService: IAPIService, candidateId: String?, jobOfferId: String?): Observable<JobOfferApplied> {
        return apiService.appliedToOffer(candidateId, jobOfferId)

    }

}
