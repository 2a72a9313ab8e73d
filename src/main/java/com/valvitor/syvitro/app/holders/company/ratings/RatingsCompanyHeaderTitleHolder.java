/*
 * Shows the title row above the company ratings: bindData stores the ratings response and the
 * company name together, and buildData passes both to the binding as its data and companyName
 * variables.
 */
package com.valvitor.syvitro.app.holders.company.ratings;

import android.view.View;

import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.valvitor.syvitro.data.entities.response.CompanyRatingsResponse;
import com.valvitor.syvitro.databinding.RowCompanyRatingsHeaderTitleBinding;

public class RatingsCompanyHeaderTitleHolder extends BaseViewHolder {

    private String mCompanyName;
    private RowCompanyRatingsHeaderTitleBinding mBinding;
    private CompanyRatingsResponse               mRatingData;

    public RatingsCompanyHeaderTitleHolder(View itemView) {
        super(itemView);
        mBinding = RowCompanyRatingsHeaderTitleBinding.bind(itemView);
    }

    @Override
    public void loadViews(View view) {

    }

    @Override
    public void buildData() {
        mBinding.setData(mRatingData);
        mBinding.setCompanyName(mCompanyName);
    }

    /**
     * Only stores the two values; nothing reaches the views until buildData runs after this.
     */
    public void bindData(CompanyRatingsResponse data, String companyName) {
        this.mRatingData = data;
        this.mCompanyName = companyName;
    }
}
