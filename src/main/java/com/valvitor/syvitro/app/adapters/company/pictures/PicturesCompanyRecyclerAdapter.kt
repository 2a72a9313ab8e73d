package com.valvitor.syvitro.app.adapters.company.pictures

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.holders.company.pictures.PicturesCompanyHolder
import com.valvitor.syvitro.data.entities.response.CompanyPicturesResponse

/**
 * Adapter used to pictures company
 *
 * @param mContext  The current context
 * @param mData     Data model
 * @param callback  Listener
 * @property mContext  Current context
 * @property mData     Data model
 * @property callback  Listener
 */
class PicturesCompanyRecyclerAdapter(val mContext: Context,val mData: CompanyPicturesResponse,val callback: PicturesCompanyHolder.OnPictureClickListener):RecyclerView.Adapter<PicturesCompanyHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicturesCompanyHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.row_company_picture,parent,false)
        return PicturesCompanyHolder(view,mContext)
    }

    override fun onBindViewHolder(holder: PicturesCompanyHolder, position: Int) {
        // Every picture row gets the same shared listener, and buildData runs only after the URL
        // and listener are bound.
        holder.bindUrl(mData.pictures[position])
        holder.bindListener(callback)
        holder.buildData()
    }

    /**
     * One row per picture. There are no header rows.
     */
    override fun getItemCount(): Int {
        return mData.pictures.size
    }

    fun addNewData(newData: CompanyPicturesResponse) {
        val startIndex = mData.pictures.size
        mData.pictures.addAll(newData.pictures)
        // New pictures are appended after the old ones, so existing rows keep their positions.
        // With 10 pictures and 5 added, the call is notifyItemRangeInserted(10, 5).
        notifyItemRangeInserted(startIndex,newData.pictures.size)
    }

}
