/*
 * A RecyclerView adapter that lists the keys of a string map as rows and reports clicks with both
 * the key and its value. getArrayFromMap snapshots the keys into mData in the map's iteration
 * order. swapData must replace mMap before rebuilding that snapshot, then notify.
 */
package com.valvitor.syvitro.app.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.valvitor.syvitro.R

import java.util.ArrayList
import java.util.HashMap

class SimpleMapArrayAdapter(val mContext: Context, var mMap: Map<String, String>, var mCallback: OnItemClickListener?) : RecyclerView.Adapter<SimpleMapArrayAdapter.StringArrayHolder>() {
  private var mData: ArrayList<String> = ArrayList<String>()
  private var map: Map<String, String>

  init {
    // Fills mData from the constructor map so the first layout already has rows.
    getArrayFromMap()
    map = HashMap<String, String>()
  }

  fun swapData(data: Map<String, String>) {
    mMap = data
    getArrayFromMap()
    notifyDataSetChanged()
  }

  private fun getArrayFromMap() {
    mData = ArrayList<String>(mMap.keys)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringArrayHolder {
    val v = LayoutInflater.from(mContext).inflate(R.layout.simple_recycler_item, parent, false)
    return StringArrayHolder(v)
  }

  override fun onBindViewHolder(holder: StringArrayHolder, position: Int) {
    holder.bindText(mData[position])
  }

  override fun getItemCount(): Int {
    // Equals mData.size, since mData holds exactly the keys of mMap.
    return mMap.size
  }

  inner class StringArrayHolder(v: View) : RecyclerView.ViewHolder(v) {
    var tev: TextView = v.findViewById(com.valvitor.syvitro.R.id.simple_recycler_item_text) as TextView
    var text: String = ""

    init {
      // The value is looked up at click time, so after swapData it comes from the new map. It is
      // null if the key is absent there.
      v.setOnClickListener { mCallback?.onItemClick(text, mMap[text]) }
    }

    fun bindText(text: String) {
      this.text = text
      tev.text = text
    }
  }

  interface OnItemClickListener {
    fun onItemClick(key: String?, value: String?)
  }
}
