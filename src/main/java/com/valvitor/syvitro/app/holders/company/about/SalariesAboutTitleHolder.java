/*
 * Shows a title row among the company salary rows: setTitle stores the text, and buildData writes
 * it to the binding's title variable.
 */
package com.valvitor.syvitro.app.holders.company.about;

import android.view.View;

import com.valvitor.syvitro.app.holders.company.salaries.SalariesBaseHolder;
import com.valvitor.syvitro.databinding.RowCompanyAboutSalariesTitleBinding;

public class SalariesAboutTitleHolder extends SalariesBaseHolder {

    private RowCompanyAboutSalariesTitleBinding mBinding;
    private String title;
    private int mOffset;

    public SalariesAboutTitleHolder(View itemView) {
        super(itemView);
        mBinding = RowCompanyAboutSalariesTitleBinding.bind(itemView);
    }

    @Override
    public void loadViews(View view) {

    }

    @Override
    public void buildData() {
        mBinding.setTitle(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The offset required by the salaries base type is only held here; this class never reads it
     * except to return it.
     */
    @Override
    public int getOffset() {
        return mOffset;
    }

    @Override
    public void setOffset(int offset) {
        this.mOffset = offset;
    }
}
