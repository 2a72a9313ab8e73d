/*
 * Shows two linked dropdowns, category and region, for filtering company ratings, and hands the
 * chosen pair to the base class callback. Company and master ids come from the arguments built by
 * newInstance. Each dropdown's list is fetched from the REST API with the other dropdown's current
 * key as the dependant key, so a pick in one reloads the other. All fetches share one
 * CompositeSubscription that is cleared in onDestroyView, which unsubscribes them so their
 * requireView calls don't run after the view is gone.
 */
package com.valvitor.syvitro.app.screens.company.ratings.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.crosscutting.commons.BaseFilterFragment
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseQueryData
import com.valvitor.syvitro.crosscutting.customViews.DependantDropDownDialog
import com.valvitor.syvitro.crosscutting.customViews.DropDownDialog
import com.valvitor.syvitro.data.entities.KeyValuePair
import com.valvitor.syvitro.data.entities.RatingsQueryData
import com.valvitor.syvitro.domain.RestClient

import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class RatingsFilterFragment : BaseFilterFragment<RatingsQueryData>() {
    /**
     * Starts with empty pairs, is changed by both selection listeners, is replaced by setData, and
     * is the object passed to onApplyFilter.
     */
    private var mData = RatingsQueryData(KeyValuePair.getEmptyKeyPair(),KeyValuePair.getEmptyKeyPair())
    /**
     * Both ids are read by every dictionary fetch, so they must be assigned in onViewCreated
     * before initSpinners runs; this needs the fragment to be built through newInstance.
     */
    private lateinit var companyId: String
    private lateinit var masterId: String
    /**
     * One container for all dictionary requests, so a single clear cancels both loads at once.
     */
    private val mDictionarySubscriptions = CompositeSubscription()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_company_ratings_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            companyId = it.getString(ARG_COMPANY_ID)
            masterId = it.getString(ARG_MASTER_ID)
        }
        requireView().findViewById<Button>(R.id.ratings_search_button).setOnClickListener(onBtnsClickListener)
        requireView().findViewById<Button>(R.id.ratings_cancel_button).setOnClickListener(onBtnsClickListener)

        initSpinners()
    }

    override fun onDestroyView() {
        mDictionarySubscriptions.clear()
        super.onDestroyView()
    }

    /**
     * Listeners are attached before the first loads, and both loads pass 0 as the dependant key
     * because nothing is selected yet.
     */
    private fun initSpinners(){
        setCategoriesListener()
        setLocationsListener()
        loadCategories(0)
        loadLocations(0)
    }

    private fun setCategoriesListener(){
        requireView().findViewById<DependantDropDownDialog>(R.id.ratings_category_spinner).setOnItemSelectedListener(object : DropDownDialog.OnItemSelectedListener{
            override fun onDropDownItemSelected(view: DropDownDialog, item: KeyValuePair<String>, position:Int) {
                // A new pair is stored rather than the item the dropdown passed in.
                mData.category = KeyValuePair(item.key,item.value)
                // keep the region selection while its dictionary reloads
                requireView().findViewById<DependantDropDownDialog>(R.id.ratings_region_spinner).selectionOnLoaded = requireView().findViewById<DependantDropDownDialog>(R.id.ratings_region_spinner).getSelectedId()

                loadLocations(item.key)
            }
        })
    }

    private fun setLocationsListener(){
        requireView().findViewById<DependantDropDownDialog>(R.id.ratings_region_spinner).setOnItemSelectedListener(object : DropDownDialog.OnItemSelectedListener{
            override fun onDropDownItemSelected(view: DropDownDialog, item: KeyValuePair<String>, position:Int) {
                mData.location = KeyValuePair(item.key, item.value)
                // keep the category selection while its dictionary reloads
                requireView().findViewById<DependantDropDownDialog>(R.id.ratings_category_spinner).selectionOnLoaded = requireView().findViewById<DependantDropDownDialog>(R.id.ratings_category_spinner).getSelectedId()
                loadCategories(item.key)
            }
        })
    }

    /**
     * Before the fragment is added, only the base class receives the data. After that, a null or
     * non-RatingsQueryData argument throws at the cast.
     */
    override fun setData(data: BaseQueryData?) {
        super.setData(data)
        if(!isAdded)
            return

        data as RatingsQueryData

        mData = data

        // Each dropdown is told to preselect its own key, then reloaded with the other's key. For
        // example, category 5 and location 3 give a category load with dependant 3 that reselects
        // 5, and a region load with dependant 5 that reselects 3.
        requireView().findViewById<DependantDropDownDialog>(R.id.ratings_category_spinner)?.selectionOnLoaded = data.category.key
        loadCategories(mData.location.key)
        requireView().findViewById<DependantDropDownDialog>(R.id.ratings_region_spinner)?.selectionOnLoaded = data.location.key
        loadLocations(mData.category.key)
    }

    /**
     * The request runs on the IO scheduler and its result is delivered on the main thread, because
     * onDictionaryRetrieved touches views.
     */
    private fun loadCategories(dependantKey:Int){
        mDictionarySubscriptions.add(RestClient.getInstance(activity).apiService
            .getRatingsCategoryDictionary(App.settingsService.portalId,companyId,masterId,dependantKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(Observable.empty())
            .subscribe(object : Observer<List<KeyValuePair<String>>>
            {
                override fun onNext(t: List<KeyValuePair<String>>?) {
                    // The whole list replaces the category dropdown's entries. A pending
                    // selectionOnLoaded is applied against this list.
                    requireView().findViewById<DependantDropDownDialog>(R.id.ratings_category_spinner).onDictionaryRetrieved(t)
                }
                override fun onCompleted() {}
                override fun onError(e: Throwable?) {
                    requireView().findViewById<DependantDropDownDialog>(R.id.ratings_category_spinner).onError(e)
                }
            }))
    }

    /**
     * Mirrors loadCategories for the region dropdown, filtered by a category key.
     */
    private fun loadLocations(dependantKey:Int){
        mDictionarySubscriptions.add(RestClient.getInstance(activity).apiService
            .getRatingsLocationDictionary(App.settingsService.portalId,companyId,masterId,dependantKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(Observable.empty())
            .subscribe(object : Observer<List<KeyValuePair<String>>>
            {
                override fun onNext(t: List<KeyValuePair<String>>?) {
                    requireView().findViewById<DependantDropDownDialog>(R.id.ratings_region_spinner).onDictionaryRetrieved(t)
                }
                override fun onCompleted() {}
                override fun onError(e: Throwable?) {
                    requireView().findViewById<DependantDropDownDialog>(R.id.ratings_region_spinner).onError(e)
                }
            }))
    }

    /**
     * One listener serves both buttons and dispatches by view id. Search sends the current mData,
     * and nothing happens if mCallback is null.
     */
    private val onBtnsClickListener = View.OnClickListener {
        when (it.id) {
            R.id.ratings_cancel_button -> mCallback?.onCancelFilter()
            R.id.ratings_search_button -> mCallback?.onApplyFilter(mData)
        }
    }

    companion object {
        private const val ARG_COMPANY_ID = "company_id"
        private const val ARG_MASTER_ID = "master_id"

        /**
         * Ids travel in the arguments Bundle, so the system can rebuild the fragment with them
         * after it is recreated.
         */
        fun newInstance(companyId:String, masterId: String): RatingsFilterFragment {
            val args = Bundle()
            args.putString(ARG_COMPANY_ID, companyId)
            args.putString(ARG_MASTER_ID, masterId)
            val frg = RatingsFilterFragment()
            frg.arguments = args
            return frg
        }
    }
}
