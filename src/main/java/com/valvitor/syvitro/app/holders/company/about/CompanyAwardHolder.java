/*
 * Shows one company award row through data binding. The adapter stores the award and a single-item
 * flag with the two setters, and buildData then pushes both into the binding's data and uniqueItem
 * variables. The setters must run before buildData for a bind to show new values.
 */
package com.valvitor.syvitro.app.holders.company.about;

import android.view.View;

import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.valvitor.syvitro.data.entities.response.CompanyAward;
import com.valvitor.syvitro.databinding.RowCompanyAwardBinding;

public class CompanyAwardHolder extends BaseViewHolder {

    private RowCompanyAwardBinding mBinding;
    private CompanyAward           mData;
    private boolean                mIsUnique;

    public CompanyAwardHolder(View itemView) {
        super(itemView);
        mBinding = RowCompanyAwardBinding.bind(itemView);
    }

    @Override
    public void loadViews(View view) {

    }

    @Override
    public void buildData() {
        mBinding.setData(mData);
        mBinding.setUniqueItem(mIsUnique);
    }

    public void isUniqueItem(boolean isUnique) {
        this.mIsUnique = isUnique;
    }

    public void setData(CompanyAward data) {
        this.mData = data;
    }

}
