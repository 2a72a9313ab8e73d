/*
 * Declares the contracts for the phone verification screen. The presenter receives the view
 * through onViewCreated and sends each of its three operations to its own interactor, and each
 * interactor makes one API call. The view methods are called by the presenter according to the
 * HTTP status of a check-phone result.
 */
package com.valvitor.syvitro.app.screens.candidateProfile.phoneVerification

import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BasePresenter
import com.valvitor.syvitro.data.entities.Candidate
import com.valvitor.syvitro.domain.RestClient

interface PhoneVerificationMVP {
    interface PhoneVerificationView {
        /**
         * Called when a check fails with status 401.
         */
        fun showInvalidPhoneError()
        /**
         * Called when a check fails with status 418.
         */
        fun showFixedPhoneError()
        /**
         * Called when a check succeeds with status 200.
         */
        fun sendCode()
        /**
         * Called when a check succeeds with status 201.
         */
        fun onVerificationComplete()
        /**
         * Called when a check fails with 400 or 403, or with an error that has no readable status.
         */
        fun showCallProblem()
    }

    interface PhoneVerificationPresenter : BasePresenter<PhoneVerificationView> {
        fun checkPhone(restClient: RestClient, phone: Candidate.PhoneNumber?, position: Int)
        fun validatePhone(restClient: RestClient, phone: Candidate.PhoneNumber?, position: Int)
        fun informInvalidPhone(restClient: RestClient, phone: Candidate.PhoneNumber?, errorMessage: String)
    }

    interface CheckPhoneValidationInteractor {
        fun checkPhone(restClient: RestClient, phone: Candidate.PhoneNumber?, position: Int)
    }

    interface ValidatePhoneInteractor {
        fun validatePhone(restClient: RestClient, phone: Candidate.PhoneNumber?, position: Int)
    }

    interface InformInvalidPhoneInteractor {
        fun informInvalidPhone(restClient: RestClient, phone: Candidate.PhoneNumber?, errorMessage: String)
    }
}
