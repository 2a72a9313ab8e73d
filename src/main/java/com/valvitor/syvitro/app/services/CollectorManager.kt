/*
 * Sends fire-and-forget hit reports: each public method asks the shared App.restClient API service
 * for a request observable and passes it to call, which subscribes once and discards the response.
 */
package com.valvitor.syvitro.app.services

import android.content.Context
import android.util.Log

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.entities.request.parameters.CompanyCollectorRequest
import com.valvitor.syvitro.data.entities.request.parameters.OfferDetailCollectorRequest

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class CollectorManager {

    companion object {

        fun sendCompanyTabHit(context: Context, requestBody: CompanyCollectorRequest) {
            val restClient = App.restClient
            val observable = restClient.apiService.collectorCompanyTabs(requestBody)
            call(observable)
        }

        fun sendOfferDetailHit(context: Context, requestBody: OfferDetailCollectorRequest) {
            val restClient = App.restClient
            val observable = restClient.apiService.collectorOfferDetail(requestBody)
            call(observable)
        }

        /**
         * Errors from the request become an empty completion through onErrorResumeNext, and the
         * try/catch covers exceptions thrown while subscribing. As a result, a hit either logs one
         * debug line or fails with no visible effect.
         */
        private fun call(observable: Observable<String>) {
            try {
                observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(Observable.empty())
                    .subscribe {
                        Log.d("CollectorManager","RUN")
                    }
            } catch (ignored: Exception) {}
        }
    }

}
