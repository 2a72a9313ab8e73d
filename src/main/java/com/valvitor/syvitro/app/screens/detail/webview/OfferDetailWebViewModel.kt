/*
 * Backs applying to one job offer from its web detail screen. onClickSendCV first checks login,
 * then the stored candidate id. A failed check emits true on obsNotLogged or obsProfileIncomplete
 * and returns null. Only when both checks pass does it return the send observable from
 * SendCVUseCase, which is built around an ApplyErrorManager holding the offer id, title and
 * relatedOffers.
 */
package com.valvitor.syvitro.app.screens.detail.webview

import android.app.Activity
import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.candidate.service.LoginService
import com.valvitor.syvitro.app.screens.offers.fragment.web.GetApplyUseCase
import com.valvitor.syvitro.app.screens.offers.fragment.web.SendCVUseCase
import com.valvitor.syvitro.app.utils.ApplyErrorManager
import com.valvitor.syvitro.crosscutting.utils.ValidationParams
import com.valvitor.syvitro.data.entities.JobApplication
import com.valvitor.syvitro.data.entities.JobOffer
import rx.Observable
import rx.subjects.PublishSubject

class OfferDetailWebViewModel(val context: Activity,
                              val offerId: String,
                              val applyTitle: String) {
    var relatedOffers = ArrayList<JobOffer>()
    /**
     * PublishSubject delivers only to observers subscribed at emission time, so subscribe before
     * calling onClickSendCV.
     */
    var obsNotLogged: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
    var obsProfileIncomplete: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    var getApplyUseCase = GetApplyUseCase()
    var sendCVUseCase = SendCVUseCase(ApplyErrorManager(context, offerId, applyTitle, relatedOffers))

    fun getApply(): Observable<JobApplication?> = getApplyUseCase.obtainApplyData(offerId)

    private fun sendCV(): Observable<JobApplication>{
        // The offer sent carries only the id and title this model was built with.
        var jobOffer = JobOffer()
        jobOffer.id = offerId
        jobOffer.title = applyTitle

        return sendCVUseCase.send(jobOffer)
    }

    fun onClickSendCV(): Observable<JobApplication>? {
        val settingsService = App.settingsService
        // Throws if App.settingsService is unset.
        val candidateId = settingsService!!.candidateId
        var observable: Observable<JobApplication>? = null
        if(checkIfCanApplyToJobOffer(candidateId)) {
            observable = sendCV()
        }
        return observable
    }

    /**
     * && short-circuits: a user who is not logged in gets only obsNotLogged, never the profile
     * check.
     */
    private fun checkIfCanApplyToJobOffer(candidateId: String): Boolean = checkUserIsLogged() && checkProfileIsComplete(candidateId)

    private fun checkProfileIsComplete(candidateId: String): Boolean {
        val incompleteProfile = ValidationParams.isEmptyString(candidateId)
        if (incompleteProfile) {
            obsProfileIncomplete.onNext(true)
        }
        return !incompleteProfile
    }

    private fun checkUserIsLogged(): Boolean {
        val isLogged = LoginService.isLogged()
        if(!isLogged){
            obsNotLogged.onNext(true)
        }
        return isLogged
    }
}
