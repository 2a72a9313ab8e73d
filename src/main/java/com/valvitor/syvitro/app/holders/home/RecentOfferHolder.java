/*
 * Binds one recent offer search to a row view and forwards row events to observers set by the
 * owner. setData stores the search and hands the holder itself, a RecentOffersUtils instance and
 * the search to the data binding, so the row layout can reach onClick and onDelete. Each event is
 * pushed through a one-item Observable, so the registered observer gets onNext and then
 * onCompleted on the calling thread.
 */
package com.valvitor.syvitro.app.holders.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.crosscutting.utils.RecentOffersUtils;
import com.valvitor.syvitro.databinding.RowRecentSearchesBinding;

import rx.Observable;
import rx.Observer;

public class RecentOfferHolder extends RecyclerView.ViewHolder {

    private RowRecentSearchesBinding mBinding;
    private OfferSearch mData;
    private Observer<RecentItemClickData> mItemClickObserver;
    private Observer<OfferSearch> mOnDeleteObserver;

    public RecentOfferHolder(View itemView) {
        super(itemView);
        mBinding = RowRecentSearchesBinding.bind(itemView);
    }

    public void setData(OfferSearch data) {
        this.mData = data;
        this.mBinding.setView(this);
        this.mBinding.setRecentUtils(new RecentOffersUtils());
        this.mBinding.setOfferSearch(data);
    }

    public void onClick() {
        // The position is read when the click happens, not at bind time, so it follows later
        // moves; it can be RecyclerView.NO_POSITION if the item was removed.
        Observable.just(new RecentItemClickData(mData, getAdapterPosition())).subscribe(mItemClickObserver);
    }

    public void onDelete() {
        Observable.just(mData).subscribe(mOnDeleteObserver);
    }

    public void observeClick(Observer<RecentItemClickData> observer) {
        mItemClickObserver = observer;
    }

    public void observeDelete(Observer<OfferSearch> observer) {
        mOnDeleteObserver = observer;
    }

    public static class RecentItemClickData {
        public OfferSearch offerSearch;
        public int position;

        public RecentItemClickData(OfferSearch offerSearch, int position) {
            this.offerSearch = offerSearch;
            this.position = position;
        }
    }
}
