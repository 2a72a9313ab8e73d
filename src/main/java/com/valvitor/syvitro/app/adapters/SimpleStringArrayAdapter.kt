/*
 * A RecyclerView adapter that shows each string of mData as one row and reports clicks with that
 * string and the row position. swapData replaces the list and redraws every row. Each holder keeps
 * the text last bound to it, so the listener, set once per view, reports the current row.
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

open class SimpleStringArrayAdapter(val context: Context, var mData: ArrayList<String>, val mCallback: OnItemClickListener?) : RecyclerView.Adapter<SimpleStringArrayAdapter.StringArrayHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringArrayHolder {
    val v = LayoutInflater.from(context).inflate(R.layout.simple_recycler_item, parent, false)
    return StringArrayHolder(v)
  }

  override fun onBindViewHolder(holder: StringArrayHolder, position: Int) {
    holder.bindText(mData[position])
  }

  override fun getItemCount(): Int {
    return mData.size
  }

  open fun swapData(data: ArrayList<String>) {
    // The caller's list is used directly, so the caller's later edits to it appear only after
    // another notify.
    mData = data
    notifyDataSetChanged()
  }

  inner class StringArrayHolder(v: View) : RecyclerView.ViewHolder(v) {
    var tev: TextView = v.findViewById(R.id.simple_recycler_item_text) as TextView
    var text: String = ""

    init {
      v.setOnClickListener {
        // adapterPosition is RecyclerView.NO_POSITION (-1) while a row is being removed or before
        // layout follows a data change.
        mCallback?.onItemClick(text, adapterPosition)
      }
    }

    fun bindText(text: String) {
      this.text = text
      tev.text = text
    }
  }

  interface OnItemClickListener {
    fun onItemClick(value: String, position: Int)
  }
}
