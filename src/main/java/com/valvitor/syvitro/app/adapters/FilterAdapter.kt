/*
 * A list adapter that shows FilterableData items as one-line text rows and narrows them by
 * case-insensitive substring search. addContentData stores the full set in mContentData. The
 * Filter from getFilter runs findItems on the typed text, and publishResults swaps mResultList,
 * which getView, getCount and getItem all read. Until a filter run has published, mResultList is
 * empty, so no rows show.
 */
package com.valvitor.syvitro.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.valvitor.syvitro.app.interfaces.FilterableData

open class FilterAdapter<T : FilterableData>(val mContext: Context) : BaseAdapter(), Filterable {
  internal var mResultList: ArrayList<T> = ArrayList<T>()
  internal var mContentData: ArrayList<T> = ArrayList<T>()
  var mCallback: OnSuggestionsListener<T>? = null

  override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
    var view = convertView

    if (view == null) {
      view = (mContext
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
          .inflate(android.R.layout.simple_list_item_1, parent, false)
    }

    // Recycled views keep their TextView, so only the text is reset. The position indexes the
    // filtered mResultList, not mContentData.
    view?.findViewById<TextView>(android.R.id.text1)?.text = mResultList[position].getText()
    return view!!
  }

  override fun getItem(position: Int): Any {
    return mResultList[position]
  }

  override fun getItemId(position: Int): Long {
    // Ids are plain positions, so they change with every filter run.
    return position.toLong()
  }

  override fun getCount(): Int {
    return mResultList.size
  }

  override fun getFilter(): Filter {
    return object : Filter() {
      override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = FilterResults()
        if (constraint != null) {
          val res : ArrayList<T> = findItems(constraint.toString())
          results.values = res
        }
        return results
      }

      override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        if (results != null && results.values != null) {
          // performFiltering normally runs on a worker thread, while publishResults runs on the UI
          // thread, so the shown list is replaced only here.
          mResultList = results.values as ArrayList<T>
          notifyDataSetChanged()
        } else {
          // Reached for a null constraint, because performFiltering then leaves values null. The
          // old results stay while the views are told the data is invalid.
          notifyDataSetInvalidated()
        }
      }
    }
  }

  /**
   * Simple find method, can be changed to produce further results, in the meantime, every term
   * with contained String will be returned
   */
  open fun findItems(query: String): ArrayList<T> {
    val result = ArrayList<T>()
    for (item in mContentData) {
      // Both sides are lowercased, so query "ap" matches "Apple" and "grape". An empty query
      // matches every item.
      if (item.getText().toLowerCase().contains(query.toLowerCase())) {
        result.add(item)
      }
    }
    return result
  }

  fun addContentData(contentData: ArrayList<T>?) {
    contentData?.let {
      // A null argument keeps the previous content. The list is held by reference, and current
      // results stay until the next filter run.
      mContentData = contentData
    }
  }

  interface OnSuggestionsListener<T : FilterableData> {
    fun onSuggestionsReceived(array: ArrayList<T>)
  }
}
