/*
 * Binds one card of a suggested-offers list through data binding. The card is either an offer card
 * or a see-more card, and its width is set to match. The caller stores the offer, listener, ids
 * container, see-more flag and click observer, then calls buildData. A click reports the same
 * offer, position and ids container to both the listener and the Rx observer.
 */
package com.valvitor.syvitro.app.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.services.ListingIdParserService;
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.valvitor.syvitro.data.entities.JobOffer;
import com.valvitor.syvitro.databinding.RowSuggestedOfferBinding;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Observer;

public class SuggestedOfferHolder extends BaseViewHolder {

    private RowSuggestedOfferBinding mBinding;
    private JobOffer mOffer;
    private boolean mSeeMore;
    private OffersViewHolder.OnJobOfferClickListener mCallback;
    private Observer<SuggestedOfferClickData> onClickObserver;
    private ListingIdParserService mIdsContainer;
    /**
     * Carries the click arguments as one item so they can be passed to an Rx Observer.
     */
    public static class SuggestedOfferClickData {
        public JobOffer offer;
        public int position;
        public ListingIdParserService idsContainer;
        public String orderBy;

        public SuggestedOfferClickData(JobOffer offer, int position, ListingIdParserService idsContainer, String orderBy) {
            this.offer = offer;
            this.position = position;
            this.idsContainer = idsContainer;
            this.orderBy = orderBy;
        }
    }

    private final Context mContext;

    public SuggestedOfferHolder(View v, Context mContext) {
        super(v);

        this.mContext = mContext;
        // The binding is made from the item view here, which is why loadViews has nothing to do.
        mBinding  = RowSuggestedOfferBinding.bind(v);
        v.setOnClickListener(v1 -> {
            if (mCallback != null) {
                mCallback.onOfferClick(mOffer, getAdapterPosition(), mIdsContainer, null);
            }
            // Each click emits one item and then completes to the observer. This fires in see-more
            // mode too, carrying whatever offer was last bound.
            Observable.just(new SuggestedOfferClickData(mOffer, getAdapterPosition(), mIdsContainer, null)).subscribe(onClickObserver);
        });
    }

    @Override
    public void loadViews(View v) {}

    @Override
    public void buildData() {
        // seeMore is always pushed to the binding, but in see-more mode the offer variable is not
        // reset, so it keeps its previous value.
        mBinding.setSeeMore(mSeeMore);
        checkWidth();

        if (!mSeeMore) {
            mBinding.setOffer(mOffer);
            buildRatingAverage();
        }
    }

    private void checkWidth() {
        ViewGroup.LayoutParams params = mBinding.cardView.getLayoutParams();
        // The card width comes from one of two dimension resources, converted to whole pixels by
        // the int cast.
        params.width = mSeeMore ? (int) mContext.getResources().getDimension(R.dimen.suggest_cardview_see_more_width)
                                : (int) mContext.getResources().getDimension(R.dimen.suggest_cardview_normal_width);
        mBinding.cardView.setLayoutParams(params);
    }

    public void bindOffer(JobOffer mJobOffer) {
        this.mOffer = mJobOffer;
    }

    public void setListener(OffersViewHolder.OnJobOfferClickListener onJobOfferClickListener) {
        this.mCallback = onJobOfferClickListener;
    }

    public void bindIdsContainer(@NotNull ListingIdParserService mIdsContainer) {
        this.mIdsContainer = mIdsContainer;
    }

    public void setSeeMore(boolean seeMore) {
        this.mSeeMore = seeMore;
    }

    public void observe(Observer<SuggestedOfferClickData> onClickObserver) {
        this.onClickObserver = onClickObserver;
    }

    private void buildRatingAverage() {
        // Unlike the full offer row, there is no per-holder flag here. Only a positive average and
        // the stored switch decide visibility.
        if (mOffer.companyRatingAverage > 0
                && App.settingsService.getStoredParamBoolean("new_follow_enabled")) {
            mBinding.companyRatingAverage.setVisibility(View.VISIBLE);
            mBinding.companyRatingAverage.setRating(mOffer.companyRatingAverage);
        } else {
            mBinding.companyRatingAverage.setVisibility(View.GONE);
        }
    }
}
