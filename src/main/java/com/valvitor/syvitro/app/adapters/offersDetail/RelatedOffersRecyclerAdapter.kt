/*
 * Lists related offers and can add one extra "see more" row after them when filters apply. Each
 * bound holder gets the click listener, a shared id container and this adapter as its Rx observer.
 * Click data the holders emit is stored in a LiveData, and an error stores null.
 */
package com.valvitor.syvitro.app.adapters.offersDetail

import android.arch.lifecycle.MutableLiveData
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.holders.OffersViewHolder
import com.valvitor.syvitro.app.holders.SuggestedOfferHolder
import com.valvitor.syvitro.app.services.ListingIdParserService
import com.valvitor.syvitro.data.entities.JobOffer

import rx.Observer

class RelatedOffersRecyclerAdapter : RecyclerView.Adapter<SuggestedOfferHolder>(),
        Observer<SuggestedOfferHolder.SuggestedOfferClickData> {

    private var TYPE_OFFER = 0
    private val TYPE_SEE_MORE = 1
    private var mData: ArrayList<JobOffer> = ArrayList()
    /**
     * One container is shared by all holders and refilled from mData each time addData runs.
     */
    private val mIdsContainer = ListingIdParserService()
    private val onItemSelectedLVD = MutableLiveData<SuggestedOfferHolder.SuggestedOfferClickData>()
    private var mOffset = 0
    private var mClickListener: OffersViewHolder.OnJobOfferClickListener? = null

    fun getData(): ArrayList<JobOffer> {
        return mData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestedOfferHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_suggested_offer, parent, false)
        return SuggestedOfferHolder(view, parent.context)
    }

    override fun onBindViewHolder(holder: SuggestedOfferHolder, position: Int) {
        // Only the position equal to mData.size, the extra row after the offers, is the "see more"
        // row; it is not bound to an offer.
        val isTypeOffer = getItemViewType(position) != TYPE_SEE_MORE
        holder.setSeeMore(!isTypeOffer)
        if (isTypeOffer) {
            holder.bindOffer(mData[position])
        }
        holder.apply {
            setListener(mClickListener)
            bindIdsContainer(mIdsContainer)
            // Every bind subscribes this adapter as the holder's observer, so clicks come back
            // through onNext.
            observe(this@RelatedOffersRecyclerAdapter)
            buildData()
        }
    }

    override fun getItemCount(): Int {
        // With 5 offers and filters this gives 6 rows, the last being "see more"; an empty list
        // gives 0 rows even when the offset is 1.
        return if (mData.size > 0) (mData.size + mOffset) else 0
    }

    fun addData(newData: List<JobOffer>, hasFilters: Boolean) {
        // Replaces the list instead of appending, then sets the offset for the new data.
        mData.clear()
        mOffset = if (hasFilters) 1 else 0
        mData.addAll(newData)
        addNewIdsToContainer()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Without the offset the count stops at mData.size, so this position is never reached and
        // no "see more" row appears.
        return if (position == mData.size) TYPE_SEE_MORE else TYPE_OFFER
    }

    fun setListener(listener: OffersViewHolder.OnJobOfferClickListener) {
        this.mClickListener = listener
    }

    private fun addNewIdsToContainer() {
        // The offers are passed to the id container as a List of IEntity.
        mIdsContainer.storeIdsInternallyFrom(mData as List<com.valvitor.syvitro.data.entities.IEntity>)
    }

    override fun onCompleted() {}

    override fun onNext(t: SuggestedOfferHolder.SuggestedOfferClickData?) {
        // Each click replaces the stored value; LiveData.setValue must be called on the main
        // thread.
        onItemSelectedLVD.value = t
    }

    override fun onError(e: Throwable?) {
        // An error clears the stored selection to null.
        onItemSelectedLVD.value = null
    }
}
