/*
 * Shows the images picked for one company and uploads them. addNewData appends an IDLE row for
 * each Uri, and uploadPhotos marks every row UPLOADING and queues one UploadCompanyPictureRunnable
 * per row on RunnableQueueExecutor. The adapter is passed to each runnable, and finished items
 * come back through onNext, which refreshes the row and reports the running count to mCallback.
 * The adapter is also the rows' UploadPicturesListener, so remove, retry and item clicks pass
 * through it before reaching mCallback. Once an upload pass has started, the next added Uri clears
 * the old list first.
 */
package com.valvitor.syvitro.app.adapters.company.pictures.upload

import android.content.Context
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.holders.company.pictures.upload.UploadCompanyPicturesHolder
import com.valvitor.syvitro.app.listeners.UploadPicturesListener
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder
import com.valvitor.syvitro.crosscutting.enums.UploadPicState
import com.valvitor.syvitro.crosscutting.utils.RunnableQueueExecutor
import com.valvitor.syvitro.data.entities.UploadCompanyPictureRunnable
import com.valvitor.syvitro.data.entities.UploadPicData
import com.valvitor.syvitro.domain.RestClient

import rx.Observer

class UploadCompanyPicturesRecyclerAdapter(val mContext: Context, val mCallback: UploadPicturesListener?, val mCompanyId: String, val mMasterId: String): RecyclerView.Adapter<BaseViewHolder>(), UploadPicturesListener, Observer<UploadPicData> {

    /**
     * Set once uploadPhotos has queued the current list, so that the next addNewData starts a
     * fresh list.
     */
    private var hasBeenUploaded: Boolean = false
    /**
     * Counts onNext calls since the last clear and is not lowered when a row is removed.
     */
    private var tmpItemsUploaded: Int = 0
    val mData = ArrayList<UploadPicData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.row_upload_company_picture,parent,false)
        return UploadCompanyPicturesHolder(view,mContext)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder as UploadCompanyPicturesHolder).bindListener(this)
        (holder as UploadCompanyPicturesHolder).bindData(mData[position])
        holder.buildData()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun addNewData(uri: Uri) {
        clearDataIfNeeded()
        val startIndex = mData.size
        // The index stored here is the row's position at insertion and is not updated when earlier
        // rows are removed.
        mData.add(UploadPicData(startIndex, UploadPicState.IDLE, uri))
        notifyItemInserted(startIndex)
    }

    fun uploadPhotos() {
        mCallback?.onUploading(true)
        // Every row is queued, whatever its state, so rows that were already uploaded are queued
        // again too.
        for (i in 0 until mData.size) {
            upload(i)
        }
        hasBeenUploaded = true
    }

    private fun clearDataIfNeeded() {
        if(hasBeenUploaded) {
            mData.clear()
            hasBeenUploaded = false
            tmpItemsUploaded = 0
            notifyDataSetChanged()
        }
    }

    private fun upload(position: Int) {
        mData[position].state = UploadPicState.UPLOADING
        notifyItemChanged(position)
        // The runnable gets the row's own UploadPicData object, so onNext can find that same
        // object with indexOf.
        val runnable = UploadCompanyPictureRunnable(mData[position], this, RestClient.getInstance(mContext), mCompanyId, mMasterId)
        RunnableQueueExecutor.addToQueue(runnable)
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the rows after the removed one are shown at their
     * new positions.
     */
    override fun onRemoveClick(position: Int) {
        mData.removeAt(position)
        notifyDataSetChanged()
        mCallback?.onRemoveClick(position)
    }


    override fun retryUpload(position: Int) {
        upload(position)
    }

    override fun onItemUploaded(itemsUploaded: Int, totalItems: Int) {

    }

    override fun onUploading(uploading: Boolean) {

    }

    /**
     * The incoming list is ignored and a list of every row's Uri string is built instead, so
     * mCallback gets all pictures and the clicked position.
     */
    override fun onItemClick(data: ArrayList<String>?, position: Int) {
        val dataMap = ArrayList<String>()
        for (upData in mData) {
            dataMap.add(upData.uri.toString())
        }
        mCallback?.onItemClick(dataMap,position)
    }

    override fun onNext(t: UploadPicData?) {
        tmpItemsUploaded++
        // The row is found where it is now, as removing an earlier row moves it up.
        t?.let {
            val position = mData.indexOf(it)
            if (position >= 0) notifyItemChanged(position)
        }
        mCallback?.onItemUploaded(tmpItemsUploaded,mData.size)
    }

    override fun onCompleted() {

    }

    override fun onError(e: Throwable?) {

    }

}
