/*
 * Shows the empty-result row of the company list, with the search query stored by setEmptyText and
 * bound into the layout only when buildData runs.
 */
package com.valvitor.syvitro.app.holders.compuAdvisor;

import android.view.View;

import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.valvitor.syvitro.databinding.RowCompanyBrowserEmptyViewBinding;

public class CompuAdvisorEmptyViewHolder extends BaseViewHolder {

    private RowCompanyBrowserEmptyViewBinding mBinding;
    private String mQuery;

    public CompuAdvisorEmptyViewHolder(View v) {
        super(v);
        mBinding = RowCompanyBrowserEmptyViewBinding.bind(v);
    }

    @Override
    public void loadViews(View mainView) {

    }

    @Override
    public void buildData() {
        // Binds whatever was last stored, which is null if setEmptyText was never called.
        mBinding.setQuery(mQuery);
    }

    public void setEmptyText(String query){
        mQuery = query;
    }
}
