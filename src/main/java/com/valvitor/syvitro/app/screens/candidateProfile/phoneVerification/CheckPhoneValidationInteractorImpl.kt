/*
 * Sends a check-phone request for the current candidate and reports the result to the observer
 * passed in. The request carries the portal, candidate and user ids from settings, the phone as
 * "prefix-number" and the caller's position. The call is subscribed on a new thread, and the
 * Response reaches the observer on the Android main thread.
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

class CheckPhoneValidationInteractorImpl(val observer: Observer<Response>) : PhoneVerificationMVP.CheckPhoneValidationInteractor {

    override fun checkPhone(restClient: RestClient, phone: Candidate.PhoneNumber?, position: Int) {
        val phoneValidationRequestData = PhoneValidationRequestData(
                App.settingsService.portalId,
                12,
                App.settingsService.candidateId,
                App.settingsService.userId,
                "${phone?.prefix}-${phone?.phone}",
                position,
                "")
        // If apiService is null, the safe calls skip the request and the observer is never called.
        restClient.apiService?.checkPhoneValidation(phoneValidationRequestData)?.subscribeOn(Schedulers.newThread())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(observer)


    }
}
