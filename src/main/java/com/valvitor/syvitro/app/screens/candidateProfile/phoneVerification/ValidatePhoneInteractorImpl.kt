/*
 * Marks the candidate's phone as verified through the API's setVerifiedPhone call. The request
 * carries settings ids, the phone as "prefix-number" and the caller's position. The response is
 * observed on the Android main thread by the observer passed in, which in the presenter ignores
 * every event.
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

class ValidatePhoneInteractorImpl(val observer: Observer<Response>) : PhoneVerificationMVP.ValidatePhoneInteractor{

    override fun validatePhone(restClient: RestClient, phone: Candidate.PhoneNumber?, position: Int) {
        val phoneValidationRequestData = PhoneValidationRequestData(
                App.settingsService.portalId,
                12,
                App.settingsService.candidateId,
                App.settingsService.userId,
                "${phone?.prefix}-${phone?.phone}",
                position,
                "")
        // Subscribed on a new thread. With a null apiService, nothing is sent.
        restClient.apiService?.setVerifiedPhone(phoneValidationRequestData)?.subscribeOn(Schedulers.newThread())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(observer)
    }

}
