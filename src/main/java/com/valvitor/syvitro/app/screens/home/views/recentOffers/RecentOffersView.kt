/*
 * Shows the home screen's list of recent searches by binding a RecentOffersViewModel to a
 * RecyclerView inside the given container, and hides that container when the list is empty.
 * onCreate must run first: it creates the view model's adapter and registers LiveData observers
 * tied to the activity's lifecycle. After that, onResume asks the view model to reload. Clicks and
 * delete requests travel from the adapter through the view model's LiveData back to this class,
 * where they open the offers list or a confirmation dialog.
 */
package com.valvitor.syvitro.app.screens.home.views.recentOffers

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Intent
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.screens.offers.OffersListActivity
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.app.services.CustomDialogService
import com.valvitor.syvitro.crosscutting.annotations.SearchOrigin
import com.valvitor.syvitro.crosscutting.commons.mvvm.componentLibrary.Component
import com.valvitor.syvitro.crosscutting.utils.SimpleDividerItemDecorator
import com.valvitor.syvitro.data.entities.RecentSearches

class RecentOffersView(val activity: AppCompatActivity, private val recentContainerView: View) : Component() {

    private val recentViewModel = RecentOffersViewModel()
    private lateinit var recyclerView: RecyclerView
    private val customDialogService = CustomDialogService(activity)

    val totalRecents: MutableLiveData<Int> = MutableLiveData()

    override fun onCreate() {
        // This call must come before getAdapter below, because the view model builds its lateinit
        // adapter in its own onCreate, and reading it earlier would fail.
        recentViewModel.onCreate()
        observeViewModel()
        recyclerView = recentContainerView.findViewById(R.id.recent_recycler)
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        recyclerView.adapter = recentViewModel.getAdapter()
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.addItemDecoration(SimpleDividerItemDecorator(activity, 50))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View? {
        return null
    }

    override fun onViewCreated(view: View) {
    }

    fun observeViewModel() {
        // Each new count drives the container's visibility and is copied to totalRecents, so other
        // components can react to how many searches are shown; null values are ignored.
        recentViewModel.recentsLVD.observe(activity, Observer { recents ->
            if (recents != null) {
                handleVisibility(recents)
                totalRecents.value = recents
            }
        })

        recentViewModel.onItemClick.observe(activity, Observer { offerSearch ->
            if (offerSearch != null) {
                goToRecent(offerSearch)
            }
        })
        recentViewModel.onItemDeleteLVD.observe(activity, Observer { offerSearch ->
            if (offerSearch != null) {
                deleteRecent(offerSearch)
            }
        })
        // The tracking flag comes from a stored boolean setting and is passed to the view model
        // once the observers are in place.
        val trackRecentPosition = App.settingsService.getStoredParamBoolean("new_tracking_recent_position")
        recentViewModel.setTrackingEnabled(trackRecentPosition)
    }

    override fun onResume() {
        recentViewModel.onResume()
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    private fun handleVisibility(recentsNum: Int) {
        // A count of zero collapses the whole container with GONE so it takes no space. This also
        // happens after the last item is deleted, when the view model lowers the count from 1 to
        // 0.
        if (recentsNum > 0) {
            recentContainerView.visibility = View.VISIBLE
        } else recentContainerView.visibility = View.GONE
    }


    /**
     * The search is sent as the param1 extra, with the integer 1 as param2, and the offers list
     * screen is started from the hosting activity.
     */
    private fun goToRecent(offerSearch: OfferSearch) {
        // The search is marked with origin Recent_search before it is handed to the offers list.
        offerSearch.origin = SearchOrigin.Recent_search
        val intentToList : Intent = Intent(activity, OffersListActivity::class.java)
        intentToList.putExtra("param1", offerSearch)
        intentToList.putExtra("param2", 1)
        activity.startActivity(intentToList)
    }

    private fun deleteRecent(offerSearch: OfferSearch) {
        // Any open dialog is closed first so that only this confirmation is shown. The item is
        // deleted only when the user confirms, and the dialog is then closed again.
        customDialogService.dismissAllDialogs()

        val sDeleteRecent = activity.getString(R.string.confirm_delete_recent_search)
        customDialogService.showConfirmationDialog(sDeleteRecent, View.OnClickListener { _ ->
            recentViewModel.deleteItem(offerSearch)
            customDialogService.dismissAllDialogs()
        }, R.string.delete)
    }

    fun upDateNewJobs(recents: RecentSearches) {
        // Passes the new-jobs data to the view model, which stores it and reads the recent
        // searches again.
        recentViewModel.updateNewJobs(recents)
    }

}
