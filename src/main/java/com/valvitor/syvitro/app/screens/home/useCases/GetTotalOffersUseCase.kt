/*
 * Fetches the total job count for a portal by handing the request straight to the API service.
 */
package com.valvitor.syvitro.app.screens.home.useCases

import com.valvitor.syvitro.domain.RestClient

import rx.Observable

class GetTotalOffersUseCase {
    fun getTotalOffers(restClient: RestClient, portalId: Int): Observable<Int> = restClient.apiService.getTotalJobsAsync(portalId)
}
