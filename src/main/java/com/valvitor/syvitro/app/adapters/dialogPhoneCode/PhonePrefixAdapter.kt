/*
 * Shows phone prefix entries in a RecyclerView, one text row per entry showing nameAndPrefix.
 * Tapping a row sends that entry's abbreviationAndPrefix and prefix to the optional callback. Each
 * holder keeps the entry it last bound, so the click listener, set once when the holder is
 * created, reads whatever entry the row shows at click time.
 */
package com.valvitor.syvitro.app.adapters.dialogPhoneCode

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.valvitor.syvitro.R
import com.valvitor.syvitro.data.entities.response.PhonePrefixResponse

class PhonePrefixAdapter(val mContext: Context, var mCallback: OnItemClickListener?) : android.support.v7.widget.RecyclerView.Adapter<PhonePrefixAdapter.Holder>() {

    var mData: ArrayList<PhonePrefixResponse>

    init {
        mData = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layoutInflater = LayoutInflater.from(mContext)
        val view = layoutInflater.inflate(R.layout.simple_recycler_item, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bindData(mData[position])
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * A null or empty list is ignored and the previous rows stay. Otherwise the caller's list
     * becomes the backing list by reference, so later changes the caller makes to it show up here.
     */
    fun addData(data: ArrayList<PhonePrefixResponse>?) {
        if (data == null || data.size == 0) return
        mData = data
        notifyDataSetChanged()
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var data : PhonePrefixResponse? = null
        var tev : TextView = itemView.findViewById(R.id.simple_recycler_item_text)

        init {
            // Until bindData runs, data is null and both callback arguments are null.
            itemView.setOnClickListener(object:View.OnClickListener{
                override fun onClick(view: View?) {
                    mCallback?.onItemClick(data?.abbreviationAndPrefix, data?.prefix)
                }
            })
        }

        fun bindData(data: PhonePrefixResponse) {
            this.data = data
            tev.text = data.nameAndPrefix
        }

    }

    interface OnItemClickListener {
        fun onItemClick(key: String?, value: String?)
    }

}
