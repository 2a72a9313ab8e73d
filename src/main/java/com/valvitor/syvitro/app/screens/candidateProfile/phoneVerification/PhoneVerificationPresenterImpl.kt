package com.valvitor.syvitro.app.screens.candidateProfile.phoneVerification

import com.valvitor.syvitro.app.utils.CLog
import com.valvitor.syvitro.data.entities.Candidate
import com.valvitor.syvitro.domain.RestClient
import retrofit.RetrofitError
import retrofit.client.Response
import rx.Observer

/**
 * Connects the phone verification view to three interactors, each built with its own Rx observer.
 * Only the check-phone observer acts on results: it maps success and error HTTP statuses to view
 * calls. The validate and inform observers ignore every event. The view is held between
 * onViewCreated and onDestroy, and results that arrive outside that window do nothing.
 */
class PhoneVerificationPresenterImpl : PhoneVerificationMVP.PhoneVerificationPresenter {

    private var mView: PhoneVerificationMVP.PhoneVerificationView? = null

    private val checkPhoneObserver = object : Observer<Response> {
        override fun onError(e: Throwable?) {
            // Statuses other than 400, 401, 403 and 418 are ignored.
            when (getStatusCode(e)) {
                400 -> {
                    mView?.showCallProblem()
                }
                403 -> {
                    mView?.showCallProblem()
                }
                401 -> {
                    mView?.showInvalidPhoneError()
                }
                418 -> {
                    mView?.showFixedPhoneError()
                }
            }
        }

        override fun onCompleted() {}
        override fun onNext(t: Response?) {
            // Logs every status, including ones the switch ignores.
            CLog.print("RBM", "Status code ${t?.status}")
            // Only 200 and 201 lead to a view call.
            when (t?.status) {
                200 -> {
                    mView?.sendCode()
                }
                201 -> {
                    mView?.onVerificationComplete()
                }
            }
        }
    }

    private val validatePhoneObserver = object : Observer<Response> {
        override fun onNext(t: Response?) {

        }

        override fun onCompleted() {}
        override fun onError(e: Throwable?) {}
    }

    private val informInvalidPhoneObserver = object : Observer<Response> {
        override fun onNext(t: Response?) {

        }

        override fun onCompleted() {}
        override fun onError(e: Throwable?) {}
    }

    /**
     * These are declared after the observers on purpose: Kotlin initializes properties in order,
     * so moving them above would pass null observers.
     */
    private var mCheckPhoneInteractor: PhoneVerificationMVP.CheckPhoneValidationInteractor = CheckPhoneValidationInteractorImpl(checkPhoneObserver)
    private var mValidatePhoneInteractor: PhoneVerificationMVP.ValidatePhoneInteractor? = ValidatePhoneInteractorImpl(validatePhoneObserver)
    private var mInformInvalidPhoneInteractor: PhoneVerificationMVP.InformInvalidPhoneInteractor? = InformInvalidPhoneInteractorImpl(informInvalidPhoneObserver)

    override fun onViewCreated(view: PhoneVerificationMVP.PhoneVerificationView?) {
        mView = view
    }

    override fun onDestroy() {
        mView = null
    }

    override fun checkPhone(restClient: RestClient, phone: Candidate.PhoneNumber?, position: Int) {
        mCheckPhoneInteractor.checkPhone(restClient, phone, position)
    }

    override fun validatePhone(restClient: RestClient, phone: Candidate.PhoneNumber?, position: Int) {
        mValidatePhoneInteractor?.validatePhone(restClient, phone, position)
    }

    override fun informInvalidPhone(restClient: RestClient, phone: Candidate.PhoneNumber?, errorMessage: String) {
        mInformInvalidPhoneInteractor?.informInvalidPhone(restClient, phone, errorMessage)
    }

    /**
     * Any error that is not a RetrofitError fails the cast and returns 400. An error with a null
     * response throws on .status and also returns 400, so the view shows the call problem.
     */
    private fun getStatusCode(t: Throwable?): Int {
        try {
            val error = t as RetrofitError
            val response = t.response
            return response.status
        } catch (e: Exception) {
            return 400
        }
    }


}
