/*
 * Shows a single-column list of phone country prefixes that can be picked from or searched. On
 * view creation it connects a PhonePrefixFilterAdapter to the autocomplete field and starts the
 * interactor, which returns results through phonePrefixObserver. The first result list creates the
 * list adapter and fills both adapters, and matches from the filter adapter are then passed to the
 * list adapter. Tapping an item reports key, value and caller view id to the host activity, which
 * must implement PhoneCountryCodeListener, and then closes the dialog. The caller view id comes
 * from show(manager, tag, view), which stores it in the arguments bundle.
 */
package com.valvitor.syvitro.app.dialogs.phoneCountryDialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.widget.AppCompatAutoCompleteTextView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.adapters.FilterAdapter
import com.valvitor.syvitro.app.adapters.dialogPhoneCode.PhonePrefixAdapter
import com.valvitor.syvitro.crosscutting.customViews.PhonePrefixFilterAdapter
import com.valvitor.syvitro.data.entities.response.PhonePrefixResponse
import com.valvitor.syvitro.domain.RestClient

import java.util.ArrayList

import rx.Observer

class PhonePrefixDialog : DialogFragment(), PhonePrefixAdapter.OnItemClickListener,  FilterAdapter.OnSuggestionsListener<PhonePrefixResponse> {
    /**
     * Fallback caller view id, used only when the arguments lack ARG_CALLER_VIEW; it is 0 until
     * show(manager, tag, view) sets it.
     */
    private var mCallerView: Int = 0

    override fun onItemClick(key: String?, value: String?) {
        // The value in the arguments wins over the field, and the field is used when arguments is
        // null; if mCallback is null nothing is reported but the dialog still closes.
        mCallback?.onPrefixSelected(key, value, arguments?.getInt(ARG_CALLER_VIEW, mCallerView) ?: mCallerView)
        this.dismiss()
    }

    override fun onSuggestionsReceived(array: ArrayList<PhonePrefixResponse>) {
        // Before populateData has created mAdapter, the field is null and these suggestions are
        // dropped.
        mAdapter?.addData(array)
    }

    companion object {
        private const val ARG_CALLER_VIEW = "caller_view"

        /**
         * Starts with an empty arguments bundle so that show(manager, tag, view) has a bundle to
         * store the caller view id in.
         */
        fun newInstance(): PhonePrefixDialog {
            val args = Bundle()
            val frg = PhonePrefixDialog()
            frg.arguments = args
            return frg
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A host that does not implement PhoneCountryCodeListener makes this cast throw.
        mCallback = context as PhoneCountryCodeListener
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        mCallback = activity as PhoneCountryCodeListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_phone_country_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = this.view!!.findViewById<RecyclerView>(R.id.dialog_phone_country_recycler)
        // One span with vertical orientation gives a single-column list.
        recyclerView.layoutManager = GridLayoutManager(activity as Context, 1, GridLayoutManager.VERTICAL, false)


        // The filter adapter sends its matches back through onSuggestionsReceived.
        mFilterAdapter = PhonePrefixFilterAdapter(activity!!.baseContext)
        mFilterAdapter?.mCallback = this
        this.view!!.findViewById<AppCompatAutoCompleteTextView>(R.id.dialog_phone_country_edt).setAdapter(mFilterAdapter)

        // A new request starts every time the view is created, and its results reach populateData
        // on the main thread.
        val impl = GetPhoneCountryCodesInteractorImpl(phonePrefixObserver)
        impl.getCodes(RestClient.getInstance(activity as Context))
    }

    private val phonePrefixObserver = object : Observer<ArrayList<PhonePrefixResponse>> {
        override fun onCompleted() {

        }

        override fun onError(e: Throwable) {

        }

        override fun onNext(phonePrefixResponses: ArrayList<PhonePrefixResponse>) {
            populateData(phonePrefixResponses)
        }

    }

    private var mCallback: PhoneCountryCodeListener? = null
    private var mAdapter: PhonePrefixAdapter? = null
    private var mFilterAdapter: PhonePrefixFilterAdapter? = null

    /**
     * This adds the data to the adapter
     */
    private fun populateData(data: ArrayList<PhonePrefixResponse>) {

        // Only the first result list is used: once mAdapter exists, later lists are ignored, and
        // without an activity the data is dropped.
        if (mAdapter == null && activity != null){
            mAdapter = PhonePrefixAdapter(activity!!.baseContext, this)

            val recyclerView = this.view!!.findViewById<RecyclerView>(R.id.dialog_phone_country_recycler)
            recyclerView.adapter = mAdapter

            // Both adapters get the same list: the filter adapter as the content it filters, and
            // the list adapter for display.
            mFilterAdapter?.addContentData(data)
            mAdapter?.addData(data)
        }

    }

    interface PhoneCountryCodeListener {
        fun onPrefixSelected(key: String?, value: String?, callerView: Int)
    }

    /**
     * Shows this dialog with specific caller view
     *
     * @param manager is the fragment manager
     * @param tag is the tag
     * @param view is the caller view
     */
    fun show(manager: FragmentManager?, tag: String?, view: Int) {
        // The id is stored in the field and in the arguments before showing, so that onItemClick
        // can read it back.
        mCallerView = view
        (arguments ?: Bundle().also { arguments = it }).putInt(ARG_CALLER_VIEW, view)
        this.show(manager, tag)
    }
}
