/*
 * Posts a candidate's rating of a company to the API under the current portal, and the caller's
 * observer receives the reply string.
 */
package com.valvitor.syvitro.app.screens.company.candidateRating

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.entities.RatingCompanyData
import com.valvitor.syvitro.domain.RestClient

class AddCandidateCompanyRatingInteractor() {

    public fun addRating(restClient: RestClient, data: RatingCompanyData,
                         observer: rx.Observer<String>) {
        // The request runs on an IO thread, and the observer is called back on the Android main
        // thread.
        restClient.apiService
                .addCandidateCompanyRating(App.settingsService.portalId, data)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

}
