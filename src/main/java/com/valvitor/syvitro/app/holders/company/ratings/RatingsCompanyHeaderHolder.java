/*
 * Shows the company ratings summary header. bindData stores a CompanyRatingsResponse, and
 * buildData binds it, sets five rating bars from its category averages and feeds the general block
 * to the bar chart.
 */
package com.valvitor.syvitro.app.holders.company.ratings;

import android.view.View;

import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.valvitor.syvitro.data.entities.response.CompanyRatingsResponse;
import com.valvitor.syvitro.databinding.RowCompanyRatingsHeaderBinding;

public class RatingsCompanyHeaderHolder extends BaseViewHolder {

    private boolean marginsDisabled = false;
    private CompanyRatingsResponse             mRatingData;
    private RowCompanyRatingsHeaderBinding mBinding;

    public RatingsCompanyHeaderHolder(View itemView) {
        super(itemView);
        mBinding = RowCompanyRatingsHeaderBinding.bind(itemView);
    }

    @Override
    public void loadViews(View view) {

    }

    @Override
    public void buildData() {


        // Expects bindData to have supplied a response whose infoData holds general, environment,
        // opportunities and salary blocks, since these are read directly.
        mBinding.setData(mRatingData);
        mBinding.ratingBarCompanyAverage.setRating(mRatingData.infoData.general.average);
        mBinding.ratingBarEnvironment.setRating(mRatingData.infoData.environment.average);
        mBinding.ratingBarOpportunities.setRating(mRatingData.infoData.opportunities.average);
        mBinding.ratingBarSalary.setRating(mRatingData.infoData.salary.average);

        // The CEO block may be absent; in that case the CEO bar keeps whatever rating it already
        // shows.
        if (mRatingData.infoData.ceo != null) {
            mBinding.ratingBarCeo.setRating(mRatingData.infoData.ceo.average);
        }

        mBinding.barChart.setData(mRatingData.infoData.general);
        mBinding.setDisableMargin(marginsDisabled);
    }

    public void bindData(CompanyRatingsResponse data) {
        this.mRatingData = data;
    }

    public void disableMargins() {
        this.marginsDisabled = true;
    }
}
