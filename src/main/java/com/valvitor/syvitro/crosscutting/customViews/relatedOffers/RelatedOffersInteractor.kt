/*
 * Loads offers related to offerId for the current portal and delivers them to the observer. The
 * request runs on a new thread and results arrive on the main thread. If restClient or its API
 * service is null, nothing is sent and the observer is never called.
 */
package com.valvitor.syvitro.crosscutting.customViews.relatedOffers

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.entities.response.SuggestedOffersResponse
import com.valvitor.syvitro.domain.RestClient

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RelatedOffersInteractor {
    fun getOffers(restClient: RestClient?, observer: Observer<SuggestedOffersResponse>, offerId: String?) {
        restClient?.getApiService()?.getRelatedOffers(App.settingsService.getPortalId(), offerId)
                ?.subscribeOn(Schedulers.newThread())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.onErrorReturn { it: Throwable ->
                    print(it)
                    SuggestedOffersResponse(ArrayList(),0)
                }
                ?.subscribe(observer)
    }
}
