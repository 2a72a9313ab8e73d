/*
 * Loads suggested job offers for a logged-in candidate and exposes the results through LiveData.
 * reload registers the click observer on the adapter and then starts the request. The request runs
 * on a new thread and delivers on the main thread. On success, onDataRetrieved updates the count,
 * the filters and the adapter. On failure, onError logs the error and sets the count to zero.
 * Clicks on rows travel from the adapter through itemClickObserver into itemSelectedLVD.
 */
package com.valvitor.syvitro.app.screens.home.views.suggestedOffers

import android.arch.lifecycle.MutableLiveData
import com.valvitor.syvitro.app.adapters.home.SuggestedOffersRecyclerAdapter
import com.valvitor.syvitro.app.candidate.service.LoginService
import com.valvitor.syvitro.app.holders.SuggestedOfferHolder
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.app.utils.CLog
import com.valvitor.syvitro.crosscutting.commons.mvvm.library.PaginatedRecyclerViewViewModel
import com.valvitor.syvitro.data.entities.response.SuggestedOffersResponse
import com.valvitor.syvitro.domain.RestClient
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SuggestedOffersViewModel(val restClient: RestClient,
                               val portalId: Int,
                               val candidateId: String):
        PaginatedRecyclerViewViewModel<SuggestedOffersRecyclerAdapter, SuggestedOfferHolder>("") {
    val filtersLVD = MutableLiveData<OfferSearch>()
    val itemSelectedLVD = MutableLiveData<SuggestedOfferHolder.SuggestedOfferClickData>()
    private val getSuggestedOffersUseCase = SuggestedOffersInteractor()
    private var adapter: SuggestedOffersRecyclerAdapter = SuggestedOffersRecyclerAdapter()
    /**
     * Passes each clicked item straight to itemSelectedLVD. Errors on the click stream are only
     * logged, and completion is ignored.
     */
    private val itemClickObserver: Observer<SuggestedOfferHolder.SuggestedOfferClickData> =
        object: Observer<SuggestedOfferHolder.SuggestedOfferClickData> {
            override fun onCompleted() {}
            override fun onError(e: Throwable?) {
                CLog.print(e.toString())
            }
            override fun onNext(t: SuggestedOfferHolder.SuggestedOfferClickData?) {
                itemSelectedLVD.value = t
            }
        }


    override fun getAdapter(): SuggestedOffersRecyclerAdapter? {
        return this.adapter
    }

    /**
     * When LoginService reports no logged-in user, nothing is requested and no LiveData changes.
     * doOnError sits before onErrorResumeNext, so onError still runs. After that the stream ends
     * empty, and the bare subscribe(), which has no error handler, never receives the error.
     */
    private fun getOffers(restClient: RestClient, portalId: Int, candidateId: String) {
        if (LoginService.isLogged()) {
            this.getSuggestedOffersUseCase.getOffers(restClient, portalId, candidateId)
                    ?.subscribeOn(Schedulers.newThread())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnError { throwable: Throwable -> this.onError(throwable) }
                    ?.doOnNext { data: SuggestedOffersResponse -> this.onDataRetrieved(data) }
                    ?.onErrorResumeNext(Observable.empty())
                    ?.subscribe()
        }
    }

    private fun beginObserveAdapter() {
        adapter.observeClick(this.itemClickObserver)
    }

    /**
     * The count is the size of this response's item list only. The adapter's second argument is
     * whether the response carried filters.
     */
    private fun onDataRetrieved(data: SuggestedOffersResponse) {
        this.totalLVD.value = data.items.size
        this.filtersLVD.value = data.filters
        this.adapter.addData(data.items, data.filters != null)
    }

    /**
     * Setting the count to zero lets observers tell a failed load apart from one still in
     * progress.
     */
    private fun onError(throwable: Throwable) {
        CLog.print(throwable)
        this.totalLVD.value = 0
    }

    /**
     * Registers the click observer again on every call, before the fetch begins.
     */
    fun reload(restClient: RestClient, portalId: Int, candidateId: String) {
        beginObserveAdapter()
        getOffers(restClient, portalId, candidateId)
    }
}
