/*
 * Lists recent searches and forwards row events from the holders. Clicks go through an internal
 * observer that passes only onNext to the optional click observer. Deletes go straight to
 * onDeleteItemObserver, and the list only changes once the caller calls removeOffer.
 */
package com.valvitor.syvitro.app.adapters.home

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.holders.home.RecentOfferHolder
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch

import rx.Observer

class RecentOffersRecyclerAdapter(private val onClickItemObserver: Observer<RecentOfferHolder.RecentItemClickData>?, val onDeleteItemObserver: Observer<OfferSearch>) : RecyclerView.Adapter<RecentOfferHolder>() {

    private val items = ArrayList<OfferSearch>()

    /**
     * Wraps the nullable click observer so every holder gets a non-null Observer; completion and
     * error signals from holders are dropped.
     */
    private val itemObserver = object : Observer<RecentOfferHolder.RecentItemClickData> {
        override fun onNext(t: RecentOfferHolder.RecentItemClickData?) {
            onClickItemObserver?.onNext(t)
        }

        override fun onCompleted() {

        }

        override fun onError(e: Throwable?) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentOfferHolder {
        return RecentOfferHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_recent_searches, parent, false))
    }

    override fun onBindViewHolder(holder: RecentOfferHolder, position: Int) {
        holder.setData(items[position])
        holder.observeClick(itemObserver)
        holder.observeDelete(onDeleteItemObserver)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the given items into the adapter's own list, replacing all previous rows.
     */
    fun addData(data: ArrayList<OfferSearch>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Removes the first item equal to the argument. If no item matches, the list stays the same
     * but every row is still redrawn.
     */
    fun removeOffer(offerSearch: OfferSearch) {
        items.remove(offerSearch)
        notifyDataSetChanged()
    }

}
