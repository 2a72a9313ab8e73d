/*
 * Loads the most recent saved searches from RecentSearchRepository into a
 * RecentOffersRecyclerAdapter, and reports the list size, item clicks and delete requests through
 * LiveData fields that the owning view observes. onCreate must be called before getAdapter,
 * onResume or reload, because it builds the adapter and reads how many searches to show. Adapter
 * events arrive through two RxJava observers. A click is forwarded and also posts a position
 * tracking event on the EventBus. A delete request is only forwarded, and the row is removed later
 * in deleteItem.
 */
package com.valvitor.syvitro.app.screens.home.views.recentOffers

import android.arch.lifecycle.MutableLiveData

import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.adapters.home.RecentOffersRecyclerAdapter
import com.valvitor.syvitro.app.holders.home.RecentOfferHolder
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.app.search.repository.RecentSearchRepository
import com.valvitor.syvitro.app.utils.CLog
import com.valvitor.syvitro.crosscutting.commons.mvvm.library.RecyclerViewViewModel
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData
import com.valvitor.syvitro.data.entities.RecentSearches
import com.valvitor.syvitro.domain.events.EventTrackingEvent

import de.greenrobot.event.EventBus

import java.util.ArrayList

import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RecentOffersViewModel : RecyclerViewViewModel<RecentOffersRecyclerAdapter, RecentOfferHolder>() {



    private lateinit var adapter: RecentOffersRecyclerAdapter
    private var maxElementsToShow = 0
    private var trackingEnabled = false
    private val recentSearchRepository = RecentSearchRepository()

    override fun getAdapter(): RecentOffersRecyclerAdapter? {
        return adapter
    }

    val recentsLVD: MutableLiveData<Int> = MutableLiveData()
    val onItemClick: MutableLiveData<OfferSearch> = MutableLiveData()
    val onItemDeleteLVD: MutableLiveData<OfferSearch> = MutableLiveData()

    fun onCreate() {
        adapter = RecentOffersRecyclerAdapter(onItemClickObserver, onDeleteClickObserver)
        // The !! makes onCreate throw if the stored setting is missing; the value limits how many
        // searches getRecents requests.
        maxElementsToShow = App.settingsService.getStoredParamInt("new_recent_visible_elements")!!
    }

    fun onResume() {
        reload()
    }

    fun setTrackingEnabled(enabled: Boolean) {
        trackingEnabled = enabled
    }


    private val onItemClickObserver = object: Observer<RecentOfferHolder.RecentItemClickData> {
        override fun onCompleted() {
        }

        override fun onError(e: Throwable?) {
            CLog.print(e.toString())
        }

        override fun onNext(t: RecentOfferHolder.RecentItemClickData?) {
            // The search is passed to the view first; tracking is sent afterwards, and only when
            // the click data carries a position.
            onItemClick.value = t?.offerSearch
            sendTracking(t?.position)
        }

    }

    private val onDeleteClickObserver = object: Observer<OfferSearch> {
        override fun onCompleted() {

        }

        override fun onError(e: Throwable?) {

        }

        override fun onNext(t: OfferSearch?) {
            onItemDeleteLVD.value = t
        }

    }

    private fun getRecents() {
        // Searches are sorted by dateLastSearch, newest first, and limited to maxElementsToShow.
        // They are read on the io scheduler and delivered on the main thread. Any error is
        // swallowed by switching to an empty stream, so on failure neither the adapter nor
        // recentsLVD changes.
        recentSearchRepository.getAllItems(maxElementsToShow, "dateLastSearch", "DESC")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(Observable.empty())
            .doOnNext { it ->
                adapter.addData(it as ArrayList<OfferSearch>)
                recentsLVD.value = it.size
            }.subscribe()
    }

    private fun getNewJobs() {
        recentSearchRepository.getAsyncFromDomain()
    }

    private fun deleteAllRecents() {
        recentSearchRepository.deleteAll()
    }

    fun deleteItem(offerSearch: OfferSearch) {
        // The row is deleted by its id converted to Int, and the adapter drops the item. The count
        // is then lowered by one, for example from 3 to 2, and the view uses it to update
        // visibility. If no count was ever published, the value stays null.
        val id = offerSearch.id.toInt()
        recentSearchRepository.deleteById(id)

        adapter.removeOffer(offerSearch)
        val current = recentsLVD.value
        recentsLVD.value = current?.minus(1)
    }

    private fun sendTracking(position: Int?) {
        if (position != null) {
            val recentPositionData = TrackingEventData.RecentSearchPositionClicked
            // The position is written as text into the label of the shared
            // RecentSearchPositionClicked value before the event is posted.
            recentPositionData.label = position.toString()

            val data = EventTrackingEvent(recentPositionData)
            EventBus.getDefault().post(data)
        }
    }

    fun reload() {
        // Reads the recent searches again and asks the repository to refresh from the domain; this
        // method does not use the result of the second call.
        getRecents()
        getNewJobs()
    }

    fun updateNewJobs(recents: RecentSearches) {
        recentSearchRepository.updateNewJobs(recents.newJobsOnLastSearches)
        getRecents()
    }



}
