/*
 * Shows the footer under the company ratings: setCompanyName stores the name that buildData passes
 * to the binding, and a click anywhere on the row calls the see-more listener.
 */
package com.valvitor.syvitro.app.holders.company.ratings;

import android.view.View;

import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.valvitor.syvitro.databinding.RowCompanyRatingsFooterBinding;

public class RatingsCompanyFooterHolder extends BaseViewHolder {

    private String mCompanyName;
    private RowCompanyRatingsFooterBinding mBinding;
    private OnSeeMoreClickListener         mCallback;

    public RatingsCompanyFooterHolder(View itemView) {
        super(itemView);
        mBinding = RowCompanyRatingsFooterBinding.bind(itemView);
        // The listener is attached once to the root view and reads mCallback at click time, so
        // taps before setOnSeeMoreListener, or with a null listener, are ignored.
        mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onClickSeeMore();
                }
            }
        });
    }

    @Override
    public void loadViews(View view) {

    }

    @Override
    public void buildData() {
        mBinding.setCompanyName(mCompanyName);
    }

    public void setOnSeeMoreListener(OnSeeMoreClickListener listener) {
        mCallback = listener;
    }

    public void setCompanyName(String companyName) {
        this.mCompanyName = companyName;
    }

    public interface OnSeeMoreClickListener {
        void onClickSeeMore();
    }
}
