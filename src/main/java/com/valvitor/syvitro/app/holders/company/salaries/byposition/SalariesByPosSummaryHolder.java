/*
 * Shows the summary row of a salaries-by-position list. bindData stores a SalaryByPositionSummary,
 * and buildData hands it to the binding and feeds its valueRanges into the bar chart.
 */
package com.valvitor.syvitro.app.holders.company.salaries.byposition;

import android.view.View;

import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.valvitor.syvitro.data.entities.response.SalariesByPositionPaginatedListResult;
import com.valvitor.syvitro.databinding.RowCompanySalariesByPosSummaryBinding;

public class SalariesByPosSummaryHolder extends BaseViewHolder {

    private RowCompanySalariesByPosSummaryBinding mBinding;
    private SalariesByPositionPaginatedListResult.SalaryByPositionSummary mData;

    public SalariesByPosSummaryHolder(View itemView){
        super(itemView);
        mBinding = RowCompanySalariesByPosSummaryBinding.bind(itemView);
    }

    @Override
    public void loadViews(View mainView) {

    }

    @Override
    public void buildData() {
        // bindData has to come first, because the next line reads valueRanges directly from the
        // stored summary.
        mBinding.setSummary(mData);
        mBinding.salByPosSummaryHolderBarchart.setValues(mData.valueRanges);
    }

    public void bindData(SalariesByPositionPaginatedListResult.SalaryByPositionSummary data){
        mData = data;
    }
}
