/*
 * Shows suggested job offers, followed by one "see more" row when filters were applied. Every row
 * uses the same holder and layout. Binding tells the holder whether it is the see-more row, binds
 * an offer otherwise, passes in the shared listener, id container and click observer, and calls
 * buildData last. addData resets the list and offset and stores the offers' ids in the one
 * ListingIdParserService that all holders share. setListener and observeClick reach holders only
 * at their next bind.
 */
package com.valvitor.syvitro.app.adapters.home

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.holders.OffersViewHolder
import com.valvitor.syvitro.app.holders.SuggestedOfferHolder
import com.valvitor.syvitro.app.services.ListingIdParserService
import com.valvitor.syvitro.data.entities.JobOffer

import rx.Observer

class SuggestedOffersRecyclerAdapter : RecyclerView.Adapter<SuggestedOfferHolder>() {

    private var mData: ArrayList<JobOffer> = ArrayList()
    private val TYPE_SEE_MORE = 1;
    private var TYPE_OFFER = 0;
    private var mClickListener: OffersViewHolder.OnJobOfferClickListener? = null
    private var clickObserver: Observer<SuggestedOfferHolder.SuggestedOfferClickData>? = null
    private val mIdsContainer = ListingIdParserService()
    // One extra "see more" row when filters are applied
    private var mOffset = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestedOfferHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_suggested_offer, parent, false);
        return SuggestedOfferHolder(v, parent.context);
    }

    override fun onBindViewHolder(holder: SuggestedOfferHolder, position: Int) {
        val isSeeMore = getItemViewType(position) == TYPE_SEE_MORE
        holder.setSeeMore(isSeeMore)
        // The see-more row sits at position mData.size, so reading mData there would be out of
        // range.
        if (!isSeeMore) holder.bindOffer(mData[position])
        holder.setListener(mClickListener)
        holder.bindIdsContainer(mIdsContainer)
        holder.observe(clickObserver)
        holder.buildData()
    }

    override fun getItemCount(): Int {
        // With 5 offers and filters the count is 6, and position 5 is see-more. With no offers the
        // count is 0 even with filters, so a see-more row never shows alone.
        return if (mData.size > 0) mData.size + mOffset else 0

    }

    fun addData(newData: List<JobOffer>, hasFilters: Boolean) {
        mData.clear()
        // The offset must be set before notifyDataSetChanged so the redraw uses the new filter
        // state.
        mOffset = if (hasFilters) 1 else 0
        mData.addAll(newData)
        addNewIdsToContainer()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Position mData.size exists only when mOffset is 1, so the see-more type never shows up
        // without filters.
        return if (position == mData.size) TYPE_SEE_MORE else TYPE_OFFER
    }

    fun setListener(listener: OffersViewHolder.OnJobOfferClickListener) {
        this.mClickListener = listener
    }

    private fun addNewIdsToContainer() {
        mIdsContainer.storeIdsInternallyFrom(mData as List<com.valvitor.syvitro.data.entities.IEntity>)
    }

    fun observeClick(observer: Observer<SuggestedOfferHolder.SuggestedOfferClickData>) {
        clickObserver = observer
    }
}
