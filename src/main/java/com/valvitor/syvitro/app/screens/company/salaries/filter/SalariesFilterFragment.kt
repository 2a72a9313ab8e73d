/*
 * Holds a salary query and edits its category through a drop-down, then hands the query to the
 * inherited mCallback when search is pressed, or cancels through the same callback. When the view
 * is created, the category options are requested from the API for the company id stored in the
 * arguments, and the reply fills the drop-down on the main thread. The pending request is
 * cancelled in onDestroyView. setData swaps in a new query and selects its category, but only
 * while the fragment is added.
 */
package com.valvitor.syvitro.app.screens.company.salaries.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.crosscutting.commons.BaseFilterFragment
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseQueryData
import com.valvitor.syvitro.crosscutting.customViews.DropDownDialog
import com.valvitor.syvitro.data.entities.KeyValuePair
import com.valvitor.syvitro.data.entities.SalariesQueryData
import com.valvitor.syvitro.domain.RestClient

import kotlinx.android.synthetic.main.fragment_salaries_filter.*

import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SalariesFilterFragment : BaseFilterFragment<SalariesQueryData>() {

    /**
     * Starts with an empty category pair. setData replaces this object, and the drop-down listener
     * changes its category in place, so onApplyFilter receives this same instance.
     */
    private var mData: SalariesQueryData = SalariesQueryData(KeyValuePair.getEmptyKeyPair())

    /**
     * Kept so onDestroyView can cancel a reply that would otherwise reach the spinner after its
     * view is gone.
     */
    private var mDictionarySubscription: Subscription? = null

    companion object {

        val ARG_COMPANY_ID = "company_id"

        /**
         * Stores the company id in the arguments bundle, which is the only place loadDictionary
         * reads it from.
         */
        fun newInstance(companyId: String): SalariesFilterFragment
        {
            val bundle = Bundle()
            bundle.putString(ARG_COMPANY_ID, companyId)

            val frg = SalariesFilterFragment()
            frg.arguments = bundle

            return frg
        }
    }

    /**
     * One listener serves both buttons and dispatches on the view id; clicks from any other id do
     * nothing.
     */
    private val onBtnsClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.salaries_search_button -> {
                if (mCallback != null) {
                    mCallback?.onApplyFilter(mData)
                }
            }
            R.id.salaries_cancel_button -> {
                if (mCallback != null) {
                    mCallback?.onCancelFilter()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_salaries_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        salaries_search_button.setOnClickListener(onBtnsClickListener)
        salaries_cancel_button.setOnClickListener(onBtnsClickListener)

        initDropDowns()
    }

    private fun initDropDowns() {

        salaries_category_spinner.setOnItemSelectedListener(object : DropDownDialog.OnItemSelectedListener {
            override fun onDropDownItemSelected(view: DropDownDialog, item: KeyValuePair<String>, position: Int) {
                // Copies the key and value into a new pair rather than keeping the selected item
                // object.
                mData.category = KeyValuePair(item.key, item.value)
            }
        })

        loadDictionary()
    }

    private fun loadDictionary() {

        val args = arguments

        // If there are no arguments, no request is made and the category spinner is never filled.
        if(args != null) {
            // The call runs on a new thread, and results come back on the main thread because both
            // onNext and onError touch the spinner view.
            mDictionarySubscription = RestClient.getInstance(activity)
                    .apiService
                    .getSalariesCategoryDictionary(App.settingsService.portalId, args.getString(ARG_COMPANY_ID))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<List<KeyValuePair<String>>> {
                        override fun onCompleted() {}

                        override fun onError(e: Throwable?) = salaries_category_spinner.onError(e)

                        override fun onNext(t: List<KeyValuePair<String>>?) = salaries_category_spinner.onDictionaryRetrieved(t)
                    })
        }
    }

    override fun onDestroyView() {
        mDictionarySubscription?.unsubscribe()
        mDictionarySubscription = null
        super.onDestroyView()
    }

    override fun setData(data: BaseQueryData?)
    {
        super.setData(data)

        // If the fragment is not added, only super.setData runs, so mData and the spinner keep
        // their old values. When it is added, data must be a non-null SalariesQueryData or the
        // cast throws.
        if(isAdded) {

            mData = data as SalariesQueryData

            salaries_category_spinner.setCurrentItem(data.category.key)
        }
    }
}
