/*
 * Drives a horizontal list of related job offers inside mMainView. On creation it binds the
 * recycler and, unless isDataAddedExternally is set, asks RelatedOffersInteractor to load offers,
 * receiving them as an Observer. Data arrives through onNext or addData. Both show or hide the
 * bottom sheet and record the offer count, which onOfferClick passes to mListener with each click.
 */
package com.valvitor.syvitro.crosscutting.customViews.relatedOffers

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.adapters.offersDetail.RelatedOffersRecyclerAdapter
import com.valvitor.syvitro.app.holders.OffersViewHolder
import com.valvitor.syvitro.app.services.ListingIdParserService
import com.valvitor.syvitro.data.entities.JobOffer
import com.valvitor.syvitro.data.entities.response.SuggestedOffersResponse
import com.valvitor.syvitro.domain.RestClient

import rx.Observer

/**
 * With the default false for isDataAddedExternally, construction itself starts a network load.
 */
class RelatedOffersView(mContext: Context, mMainView: ViewGroup, offerId: String?, mListener: RelatedOffersClickListener?, isDataAddedExternally:Boolean = false) : OffersViewHolder.OnJobOfferClickListener, Observer<SuggestedOffersResponse> {

    val mContext: Context
    private val mAdapter: RelatedOffersRecyclerAdapter
    val mListener: RelatedOffersClickListener?
    private val mRecycler: RecyclerView
    private val mMainView: ViewGroup
    private val getRelatedOffersInteractor = RelatedOffersInteractor()
    /**
     * Size of the last list received from addData or onNext, and 0 until one arrives.
     */
    private var mTotalOffers: Int = 0

    /**
     * mMainView must already contain recycler_related_offers. The load starts only after the
     * adapter is attached, so results arriving through onNext have an adapter to fill.
     */
    init {
        this.mAdapter = RelatedOffersRecyclerAdapter()
        this.mAdapter.setListener(this)
        this.mMainView = mMainView
        this.mListener = mListener
        this.mContext = mContext
        this.mRecycler = (mMainView.findViewById<View>(R.id.recycler_related_offers) as RecyclerView)
        this.mRecycler.setLayoutManager(LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false))
        this.mRecycler.setAdapter(mAdapter)
        if(!isDataAddedExternally)
            getRelatedOffersInteractor.getOffers(RestClient.getInstance(mContext), this, offerId)
    }

    fun addData(mOffers: List<JobOffer>) {
        // Passes false where onNext passes whether the response had filters.
        mAdapter.addData(mOffers, false)
        mTotalOffers = mOffers.size

        toggleViewVisibility(mOffers)
    }

    fun getAdapterData(): List<JobOffer> {
        return mAdapter.getData()
    }

    override fun onOfferClick(offer: JobOffer?, position: Int, idsContainer: ListingIdParserService?, orderBy: String?) {
        if (mListener != null)
            mListener.onRelatedOfferClick(offer, position, idsContainer, orderBy, mTotalOffers)
    }

    override fun onCompleted() {

    }

    /**
     * Left empty: the interactor already turns request errors into an empty response delivered
     * through onNext.
     */
    override fun onError(e: Throwable?) {

    }

    /**
     * A null response is ignored. Visibility is set before the adapter is filled, and the second
     * addData argument is true only when the response carries filters.
     */
    override fun onNext(data: SuggestedOffersResponse?) {
        data?.let {
            toggleViewVisibility(data.items)
            mTotalOffers = data.items.size
            mAdapter.addData(data.items, data.filters != null)
        }
    }

    /**
     * Looks up related_bottom_sheet in mMainView on each call. An empty list hides the sheet with
     * GONE, so it takes no layout space.
     */
    private fun toggleViewVisibility(items: List<JobOffer>) {
        var bottomSheet = mMainView.findViewById<View>(R.id.related_bottom_sheet) as LinearLayout
        bottomSheet.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    interface RelatedOffersClickListener {
        fun onRelatedOfferClick(offer: JobOffer?, position: Int, idsContainer: ListingIdParserService?, orderBy: String?,totalOffers: Int)
    }
}
