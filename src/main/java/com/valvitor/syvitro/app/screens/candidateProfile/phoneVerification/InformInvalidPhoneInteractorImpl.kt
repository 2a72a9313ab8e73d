/*
 * Reports a phone as invalid, with an error message, through the API's notifyInvalidPhone call. It
 * uses the same request shape as the check call, built from settings ids and the phone written as
 * "prefix-number", but the position is fixed at -1. The response is delivered to the given
 * observer on the Android main thread after being subscribed on a new thread.
 */
package com.valvitor.syvitro.app.screens.candidateProfile.phoneVerification

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.entities.Candidate
import com.valvitor.syvitro.data.entities.request.parameters.PhoneValidationRequestData
import com.valvitor.syvitro.domain.RestClient
import retrofit.client.Response
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class InformInvalidPhoneInteractorImpl(val observer: Observer<Response>) : PhoneVerificationMVP.InformInvalidPhoneInteractor {

    override fun informInvalidPhone(restClient: RestClient, phone: Candidate.PhoneNumber?, errorMessage: String) {
        val phoneValidationRequestData = PhoneValidationRequestData(
                App.settingsService.portalId,
                12,
                App.settingsService.candidateId,
                App.settingsService.userId,
                "${phone?.prefix}-${phone?.phone}",
                -1,
                errorMessage)
        // A null apiService skips the request silently.
        restClient.apiService?.notifyInvalidPhone(phoneValidationRequestData)?.subscribeOn(Schedulers.newThread())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(observer)
    }

}
