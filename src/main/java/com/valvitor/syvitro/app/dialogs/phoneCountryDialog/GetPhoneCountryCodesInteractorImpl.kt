/*
 * Fetches the phone country codes for the portal id in App.settingsService and sends them to the
 * observer given at construction.
 */
package com.valvitor.syvitro.app.dialogs.phoneCountryDialog

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.entities.response.PhonePrefixResponse
import com.valvitor.syvitro.domain.RestClient

import java.util.ArrayList

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Implementation of the GetPhoneCountryCodesInteractor
 */
class GetPhoneCountryCodesInteractorImpl(private val observer: Observer<ArrayList<PhonePrefixResponse>>):
        PhonePrefixMVP.GetPhoneCountryCodesInteractor{

    override fun getCodes(restClient: RestClient) {

        // Each step uses ?., so if apiService is null no request is made and the observer gets no
        // callback; the request runs on a new thread and results arrive on the main thread.
        restClient.apiService?.getPhoneCountryCodes(App.settingsService.portalId)
                ?.subscribeOn(Schedulers.newThread())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(observer)
    }
}
