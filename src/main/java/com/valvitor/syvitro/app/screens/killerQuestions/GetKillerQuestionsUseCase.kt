/*
 * Asks the REST client's API service for one job offer, limited to its Id, Title and
 * KillerQuestions fields, and returns the resulting Observable unchanged.
 */
package com.valvitor.syvitro.app.screens.killerQuestions

import com.valvitor.syvitro.data.entities.JobOffer
import com.valvitor.syvitro.domain.RestClient

import rx.Observable

class GetKillerQuestionsUseCase {

    private val GET_FIELDS = "Id,Title,KillerQuestions"

    fun getQuestions(
            restClient: RestClient,
            portalId: Int,
            offerId: String
    ): Observable<JobOffer> {

        return restClient.apiService.getKillerQuestions(
                offerId,
                portalId,
                GET_FIELDS
        )
    }
}
