/*
 * Fetches suggested offers for a portal and candidate through the REST client's API service,
 * returning null when the client or its service is null.
 */
package com.valvitor.syvitro.app.screens.home.views.suggestedOffers

import com.valvitor.syvitro.data.entities.response.SuggestedOffersResponse
import com.valvitor.syvitro.domain.RestClient

import rx.Observable

class SuggestedOffersInteractor {

    fun getOffers(restClient : RestClient? , portalId : Int , candidateId : String ) : Observable<SuggestedOffersResponse>? {
        return restClient?.apiService?.let { it.getSuggestedOffers(portalId, candidateId) }
    }

}
