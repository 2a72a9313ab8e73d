/*
 * Filters phone prefix entries by case-insensitive prefix match on each entry's text, through
 * Android's Filter. performFiltering runs findItems on a worker thread. publishResults then hands
 * the list to the callback, if one is set, and stores it as mResultList.
 */
package com.valvitor.syvitro.crosscutting.customViews

import android.content.Context
import android.widget.Filter

import com.valvitor.syvitro.app.adapters.FilterAdapter
import com.valvitor.syvitro.data.entities.response.PhonePrefixResponse

class PhonePrefixFilterAdapter(val context: Context) : FilterAdapter<PhonePrefixResponse>(context){
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
                val results = Filter.FilterResults()
                // With a null constraint, values stays null, so publishResults leaves the list and
                // callback untouched.
                if(constraint != null){
                    val res = findItems(constraint.toString())
                    results.values = res
                }
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {
                if(results?.values != null){
                    if(mCallback != null){
                        mCallback?.onSuggestionsReceived(results.values as ArrayList<PhonePrefixResponse>)
                    }
                    this@PhonePrefixFilterAdapter.mResultList = results.values as ArrayList<PhonePrefixResponse>
                }
            }
        }
    }

    /**
     * Lowercases both sides and keeps entries whose text starts with the query. For example, "sp"
     * matches "Spain" but not "Espana". An empty query matches everything.
     */
    override fun findItems(query: String):  ArrayList<PhonePrefixResponse>{
        var result = ArrayList<PhonePrefixResponse>()
        for(element in mContentData){
            val one = element.getText().toLowerCase()
            val two = query.toLowerCase()
            if(one.startsWith(two)){
                result.add(element)
            }
        }
        //case 0 results, by what ever reason, reset the totality of the
        //list so the client can view it all :)
        if(result.size == 0){
            // With no match, the whole list is returned, and it is the mContentData reference
            // itself, not a copy.
            result = mContentData
        }
        return result
    }


}
