package com.valvitor.syvitro.app.dialogs.phoneCountryDialog

import com.valvitor.syvitro.data.entities.response.PhonePrefixResponse
import com.valvitor.syvitro.domain.RestClient

import java.util.ArrayList

/**
 * Interfaces to implement the Country Code MVP
 */
interface PhonePrefixMVP{

    /**
     * Implemented by whatever displays the country codes.
     */
    interface PhoneCountryCodeView {

        /**
         * This adds the data to the adapter
         */
        fun populateData(data: ArrayList<PhonePrefixResponse>)
    }

    interface PhoneCountryCodePresenter {

        /**
         * Gets the phone country codes
         */
        fun getData(restClient: RestClient)
    }

    /**
     * Results are delivered through the observer given to the implementation, not returned.
     */
    interface GetPhoneCountryCodesInteractor {

        /**
         * Gets the phone country codes
         */
        fun getCodes(restClient: RestClient)
    }
}
