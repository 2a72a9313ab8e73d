/*
 * Holds the REST client, offer id and observer for related offers, and onDestroyView does nothing.
 */
package com.valvitor.syvitro.crosscutting.customViews.relatedOffers

import com.valvitor.syvitro.data.entities.response.SuggestedOffersResponse
import com.valvitor.syvitro.domain.RestClient

import rx.Observer

class RelatedOffersPresenter(val mRestClient: RestClient, val mOfferId: String, val observer: Observer<SuggestedOffersResponse>) {

    fun onDestroyView() {
    }

}
