/*
 * Shows a category title row in the salaries list. setCategory only stores the text and buildData
 * later pushes it into the generated binding, so the title has to be set before buildData is
 * called for it to appear.
 */
package com.valvitor.syvitro.app.holders.company.salaries;

import android.view.View;

import com.valvitor.syvitro.databinding.RowCompanySalariesCategoryBinding;

public class SalariesCategoryHeaderHolder extends SalariesBaseHolder{

    /**
     * Starts at -1 until the owner assigns one through setOffset, and getOffset returns it
     * unchanged.
     */
    private int mOffset = -1;
    /**
     * Starts empty rather than null, so buildData binds an empty title if setCategory was never
     * called.
     */
    private String category = "";
    private RowCompanySalariesCategoryBinding mBinding;

    public SalariesCategoryHeaderHolder(View view){
        super(view);
        mBinding = RowCompanySalariesCategoryBinding.bind(view);
    }


    @Override
    public void loadViews(View mainView) {

    }

    @Override
    public void buildData() {
        mBinding.setCategory(category);
    }

    public void setCategory(String categoryTitle){
        category = categoryTitle;
    }

    @Override
    public int getOffset() {
        return mOffset;
    }

    @Override
    public void setOffset(int offset) {
        mOffset = offset;
    }
}
