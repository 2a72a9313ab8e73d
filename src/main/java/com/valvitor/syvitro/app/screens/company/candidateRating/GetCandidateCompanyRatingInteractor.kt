/*
 * Fetches the candidate's existing rating of one company for the current portal and curriculum,
 * and delivers it to the observer on the main thread.
 */
package com.valvitor.syvitro.app.screens.company.candidateRating

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.entities.RatingCompanyData
import com.valvitor.syvitro.domain.RestClient

class GetCandidateCompanyRatingInteractor {


    /**
     * The observer's onError is never called here, so a failed request shows up as onCompleted
     * with no onNext value before it.
     */
    public fun getRating(restClient: RestClient, masterId: String, companyId: String,
                         observer: rx.Observer<RatingCompanyData>) {
        restClient.apiService
                .getCandidateCompanyRating(App.settingsService.portalId,
                        App.settingsService.curriculumId, masterId, companyId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                // errors end the stream without reaching the observer
                .onErrorResumeNext(rx.Observable.empty())
                .subscribe(observer)
    }

}
