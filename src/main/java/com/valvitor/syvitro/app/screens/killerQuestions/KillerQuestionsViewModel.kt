/*
 * Drives a screen that loads an offer's questions into a recycler adapter and then sends the
 * answers to apply to that offer. Each request runs on an IO thread and reports on the main
 * thread. Results reach the view only through LiveData flags: loading, request error, validation
 * error, apply error and finished. getQuestions must run first, because validation and the apply
 * request both use the adapter's items.
 */
package com.valvitor.syvitro.app.screens.killerQuestions

import android.arch.lifecycle.MutableLiveData
import android.support.v7.widget.RecyclerView

import com.valvitor.syvitro.app.adapters.killerQuestions.KillerQuestionsRecyclerAdapter
import com.valvitor.syvitro.app.screens.detail.detailFragment.useCases.ApplyToOfferUseCase
import com.valvitor.syvitro.app.utils.CLog
import com.valvitor.syvitro.crosscutting.commons.mvvm.library.RecyclerViewViewModel
import com.valvitor.syvitro.data.entities.JobOffer
import com.valvitor.syvitro.domain.RestClient

import retrofit.RetrofitError

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class KillerQuestionsViewModel(val restClient: RestClient,
                               val offerId: String,
                               val portalId: Int,
                               val candidateId: String,
                               var applyErrorManager: OnApplyErrorManager,
                               val title: String) : RecyclerViewViewModel<KillerQuestionsRecyclerAdapter, RecyclerView.ViewHolder>() {

    val loadingLVD = MutableLiveData<Boolean>()
    val validationErrorLVD = MutableLiveData<Boolean>()
    val requestError = MutableLiveData<Boolean>()
    val applyErrorLVD = MutableLiveData<Boolean>()
    val processFinishedLVD = MutableLiveData<Boolean>()

    private val getKillerQuestionsUseCase = GetKillerQuestionsUseCase()
    private val applyUseCase = ApplyToOfferUseCase()
    private val adapter = KillerQuestionsRecyclerAdapter()

    /**
     * Holds the id emitted by a successful apply; stays empty until onApply runs.
     */
    var applyId = ""

    override fun getAdapter(): KillerQuestionsRecyclerAdapter? {
        return adapter
    }

    fun getQuestions() {
        // doOnError runs the handler, then onErrorResumeNext swaps the failure for an empty
        // stream, so subscribe() never sees an error. doOnTerminate clears loading after either a
        // completion or an error.
        getKillerQuestionsUseCase.getQuestions(restClient, portalId, offerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingLVD.value = true }
                .doOnError(this::onGetQuestionsError)
                .doOnNext(this::onQuestionsReceived)
                .doOnTerminate { loadingLVD.value = false }
                .onErrorResumeNext(Observable.empty())
                .subscribe()
    }

    fun onApplyBtnClick() {
        // If validateQuestions returns false, the flag becomes true and no request is sent; only a
        // passing validation reaches applyToOffer.
        validationErrorLVD.value = !adapter.validateQuestions()
        if (validationErrorLVD.value == false) {
            applyUseCase
                    .applyToOffer(restClient, candidateId, offerId, adapter.items)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { loadingLVD.value = true }
                    .doOnTerminate { loadingLVD.value = false }
                    .doOnError(this::onApplyError)
                    .doOnNext(this::onApply)
                    .onErrorResumeNext(Observable.empty())
                    .subscribe()
        }
    }

    private fun onGetQuestionsError(e: Throwable) {
        CLog.print("" + e)
        requestError.value = true
    }

    /**
     * Appends the offer's questions to the adapter and clears any earlier request-error flag.
     */
    private fun onQuestionsReceived(offerData: JobOffer) {
        requestError.value = false
        adapter.addItems(offerData.killerQuestions)
    }

    private fun onApplyError(throwable: Throwable) {
        CLog.print("" + throwable)
        applyErrorLVD.value = true
        // The error manager is asked for a follow-up action for this RetrofitError; if it returns
        // one, the action runs at once on the main thread.
        val callable = applyErrorManager.getCallable(throwable as RetrofitError)
        if (callable != null) {
            callable.call()
        }
    }

    /**
     * Only a successful apply sets processFinishedLVD, and it also clears any earlier apply-error
     * flag.
     */
    private fun onApply(id: String) {
        this.applyId = id
        applyErrorLVD.value = false
        processFinishedLVD.value = true
    }
}
