/*
 * Shows one company rating row and offers an options popup for it. bindRatingData,
 * showCardOptions, disableMargins and showInfoTitle only record state. buildData copies that state
 * into the binding when rating data is present. A popup built on each tap of the options button
 * reports the rating id to the RatingCompanyListener. The two static binding adapters let layout
 * expressions set a view's top or bottom margin from a float.
 */
package com.valvitor.syvitro.app.holders.company.ratings;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.annotation.Nullable;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.valvitor.syvitro.data.entities.RatingJobExperience;
import com.valvitor.syvitro.databinding.RowCompanyRatingItemBinding;

public class RatingCompanyHolder extends BaseViewHolder {

    /**
     * Set only by disableMargins and never cleared here, so once a holder disables margins, every
     * later bind keeps them disabled; showInfo behaves the same way.
     */
    private boolean marginsDisabled = false;
    private boolean showInfo;
    private RatingJobExperience                mRatingData;
    private RowCompanyRatingItemBinding        mBinding;
    private boolean                            mShowCardOptions;
    private RatingCompanyListener              mCallback;

    public RatingCompanyHolder(View itemView, final Context context) {
        super(itemView);
        mBinding = RowCompanyRatingItemBinding.bind(itemView);

        mBinding.companyRatingOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh PopupMenu is inflated on every tap, anchored to the options button.
                final PopupMenu popupMenu = new PopupMenu(context, mBinding.companyRatingOptions);
                popupMenu.getMenuInflater().inflate(R.menu.menu_company_rating_option, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (mCallback != null && mRatingData != null) {
                            // mRatingData is read at tap time; a recycled row may still show the
                            // options button after being rebound with null data.
                            mCallback.onRatingOptionsClick(mRatingData.getId());
                        }
                        // Returning true marks the menu click as handled even when no callback
                        // runs.
                        return true;
                    }
                });

                popupMenu.show();
            }
        });
    }

    @Override
    public void loadViews(View view) {

    }

    @Override
    public void buildData() {

        // With null rating data the whole bind is skipped, so the row keeps the views and options
        // visibility from its previous bind.
        if (mRatingData != null) {
            if(!mShowCardOptions){
                mBinding.companyRatingOptions.setVisibility(View.GONE);
            }else{
                mBinding.companyRatingOptions.setVisibility(View.VISIBLE);
            }
            mBinding.setData(mRatingData);
            mBinding.ratingBar.setRating(mRatingData.getRattingCompany());
            // A recommend value of 2 picks rok; any other value, such as 0 or 1, picks rko.
            mBinding.okko.setImageResource(mRatingData.getRattingRecommend() == 2 ?
                                           R.drawable.rok : R.drawable.rko);
            mBinding.setDisableMargin(marginsDisabled);
            mBinding.setShowTitleInfo(showInfo);
        }
    }

    public void bindRatingData(@Nullable RatingJobExperience rating) {
        mRatingData = rating;
    }

    public void bindListener(RatingCompanyListener listener) {
        mCallback = listener;
    }

    public void showCardOptions(boolean show) {
        this.mShowCardOptions = show;
    }

    /**
     * Reads the view's existing layout params as margin params, replaces only the bottom margin
     * and reapplies them. The float is rounded, so 12.4 becomes 12 and 12.5 becomes 13.
     */
    @BindingAdapter("android:layout_marginBottom")
    public static void setBottomMargin(View view, float bottomMargin) {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                layoutParams.rightMargin, Math.round(bottomMargin));
        view.setLayoutParams(layoutParams);
    }

    /**
     * Mirror of setBottomMargin for the top margin, keeping the left, right and bottom margins
     * unchanged.
     */
    @BindingAdapter("android:layout_marginTop")
    public static void setTopMargin(View view, float topMargin) {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, Math.round(topMargin),
                layoutParams.rightMargin, layoutParams.bottomMargin);
        view.setLayoutParams(layoutParams);
    }

    public void disableMargins() {
        this.marginsDisabled = true;
    }

    public void showInfoTitle() {
        this.showInfo = true;
    }

    public interface RatingCompanyListener {
        void onRatingOptionsClick(String id);
    }
}
