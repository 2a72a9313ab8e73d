/*
 * Fetches an offer's detail. An empty candidate id selects the anonymous endpoint, which ignores
 * the applied flag. Otherwise the candidate-aware endpoint is called with that flag.
 */
package com.valvitor.syvitro.app.screens.detail.detailFragment.useCases

import com.syvitro.library.crosscutting.utils.StringUtils
import com.valvitor.syvitro.data.entities.JobOffer
import com.valvitor.syvitro.domain.RestClient

import rx.Observable

class GetOfferDetailUseCase {

    fun getDetail(restClient: RestClient, candidateId: String, offerId: String, portalId: Int, applied: Boolean): Observable<JobOffer> {
        return if (StringUtils.isEmpty(candidateId)) {
            restClient.apiService.getJobOfferAsync(offerId, portalId)
        } else {
            restClient.apiService.getJobOfferWithCandidate(offerId, candidateId, portalId, applied)
        }
    }

}
