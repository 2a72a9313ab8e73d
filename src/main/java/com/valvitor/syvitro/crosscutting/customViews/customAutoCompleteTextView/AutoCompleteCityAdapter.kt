/*
 * Backs a city autocomplete field. As the user types, Android's filter runs performFiltering,
 * which gets suggestions from findItems and hands them to publishResults. publishResults swaps
 * them into resultList, and getView renders them. Clicking a row runs onItemClick, which writes
 * the city back into the field and notifies the presentation model and the registered listeners.
 * The filter and the click handler share notifyFilteringEnabled and mEnabled, which mute
 * notifications and filtering.
 */
package com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.core.suggest.annotations.SuggestOrigin
import com.valvitor.syvitro.app.presentationmodels.SuggestionsPresentationModel
import com.valvitor.syvitro.data.entities.response.CitySuggest
import com.valvitor.syvitro.domain.RestClient

class AutoCompleteCityAdapter : BaseAdapter, Filterable, AdapterView.OnItemClickListener {

    companion object {
        private val MAX_RESULTS = 10
    }

    /**
     * Holds the suggestions shown now. Only publishResults replaces it, and an empty or disabled
     * filter pass leaves the old list in place.
     */
    private var resultList: List<CitySuggest> = ArrayList()

    private var mOrigin: Int = 0
    private var mContext: Context? = null
    private var mDependantKey: Int = 0
    private var mTev: TextInputCitySuggest? = null
    private var textColor: Int = 0
    private var onDataReceivedCallback: OnDataReceivedListener? = null
    private var onSelectedCallback: OnItemSelectedListener? = null
    private var onSuggestionSelectedCallback: OnSuggestionSelectedListener? = null
    private var mPresentationModel: SuggestionsPresentationModel? = null
    /**
     * This is false after construction and after each click. The next filtering pass then skips
     * onSuggestedFiltering and only sets this flag back to true, so only later passes notify the
     * presentation model.
     */
    private var notifyFilteringEnabled: Boolean = false
    /**
     * When false, performFiltering returns null, and publishResults handles that as no results.
     */
    private var mEnabled: Boolean = true

    /**
     * Leaves textColor at 0 and does not attach the adapter, so the caller must set it on a view
     * and register it as the click listener.
     */
    constructor(context: Context, origin: Int) : super() {
        this.mOrigin = origin
        this.mContext = context
    }

    /**
     * Registers itself on textView as both adapter and item click listener, so nothing else needs
     * wiring after this call.
     */
    constructor(context: Context, origin: Int, dependantKey: Int, textView: TextInputCitySuggest) : super() {
        mContext = context
        mOrigin = origin
        mDependantKey = dependantKey
        mTev = textView
        textColor = ContextCompat.getColor(context, R.color.black)
        textView.setAdapter(this)
        textView.onItemClickListener = this
    }

    override fun getCount(): Int {
        return resultList.size
    }

    override fun getItem(position: Int): Any {
        return resultList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Inflates the platform's one-line list item only when no convertView is given to reuse. Each
     * row shows the suggestion's value in textColor.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var mConvertView = convertView
        if (mConvertView == null) {
            val inflater = mContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            mConvertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false)
        }
        val textView = mConvertView!!.findViewById<View>(android.R.id.text1) as TextView
        textView.text = resultList[position].value
        textView.setTextColor(textColor)
        return mConvertView
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on the filter's worker thread, so the blocking call in findItems does not hold
             * up the UI.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults? {

                if (!mEnabled)
                    return null

                val filterResults = FilterResults()
                // A null or empty constraint leaves count at 0, which publishResults turns into
                // notifyDataSetInvalidated.
                if (constraint != null && constraint.isNotEmpty()) {
                    if (mPresentationModel != null && notifyFilteringEnabled)
                        mPresentationModel!!.onSuggestedFiltering(mOrigin)
                    else
                        notifyFilteringEnabled = true

                    val suggestions = findItems(constraint.toString())
                    // The listener is called on the worker thread, before the results are
                    // published.
                    if (onDataReceivedCallback != null)
                        onDataReceivedCallback!!.onResultsReceived(suggestions)

                    filterResults.values = suggestions
                    if (suggestions != null)
                    filterResults.count = suggestions!!.size
                }
                return filterResults
            }

            /**
             * Runs on the UI thread. With results, the list is replaced and observers are told the
             * data changed. With null results (adapter disabled) or a count of 0, the old list
             * stays and the data set is marked invalid.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results != null && results.count > 0) {
                    resultList = results.values as List<CitySuggest>
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    /**
     * The API call returns the list directly, so it blocks the calling thread; the portal id comes
     * from settings and the query is passed as given. Other origins get an empty list without a
     * request, and the result is a read-only copy made by toList.
     */
    fun findItems(query:String?): List<CitySuggest>? {
        val suggestions : ArrayList<CitySuggest>
        // Suggestions are only requested from the API for origin 10
        if(mOrigin == SuggestOrigin.CITY_ON_SEARCH)
            suggestions = RestClient.getInstance(mContext).getApiService().getCitySuggestions(App.settingsService.getPortalId(),query)
        else
            suggestions = ArrayList(0)
        return suggestions.toList()
    }


    /**
     * Clearing the flag first means a filtering pass started by the setText below does not notify
     * the presentation model.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View,   position: Int, id: Long) {
        notifyFilteringEnabled = false

        val citySuggest = parent.getItemAtPosition(position) as CitySuggest
        if (mTev != null) {
            mTev!!.setText(citySuggest.value)
            mTev!!.selectAll()
        }
        // A NumberFormatException from the presentation model or the item listener is printed and
        // swallowed, so the later callbacks still run. Any other exception propagates and skips
        // them.
        if (mPresentationModel != null) {
            try {
                mPresentationModel!!.onCitySuggestSelected(mOrigin, citySuggest)
            } catch(nfe: NumberFormatException) {
                nfe.printStackTrace()
            }
        }
        if (onSuggestionSelectedCallback != null)
            onSuggestionSelectedCallback!!.onCitySuggestionSelected(mOrigin, citySuggest)

        if (onSelectedCallback != null) {
            try {
                onSelectedCallback!!.onItemSelected(citySuggest)
            } catch(nfe: NumberFormatException) {
                nfe.printStackTrace()
            }
        }
    }

    fun setOnSuggestionSelectedListener(listener: OnSuggestionSelectedListener) {
        this.onSuggestionSelectedCallback = listener
    }

    fun setOnDataReceivedListener(listener: OnDataReceivedListener) {
        this.onDataReceivedCallback = listener
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.onSelectedCallback = listener
    }

    fun setPresentationModel(presentationModel: SuggestionsPresentationModel) {
        mPresentationModel = presentationModel
    }

    /**
     * Takes effect on the next filtering pass; results already shown stay.
     */
    fun setEnabled(enabled: Boolean) {
        mEnabled = enabled
    }

    /**
     * Does nothing when the two-argument constructor was used, since mTev is then null.
     */
    fun closeSuggestions() {
        mTev?.dismissDropDown()
    }

    interface OnDataReceivedListener {
        fun onResultsReceived(suggestions: List<CitySuggest>?)
    }

    interface OnItemSelectedListener {
        fun onItemSelected(suggestion: CitySuggest)
    }

    interface OnSuggestionSelectedListener {
        fun onCitySuggestionSelected(origin: Int, citySuggest: CitySuggest)
    }
}
