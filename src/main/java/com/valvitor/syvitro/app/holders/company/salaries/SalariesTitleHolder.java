/*
 * Shows a title row in the salaries list. setTitle stores the text until buildData binds it, while
 * setTextSize writes to the binding at once. The offset is only stored and returned.
 */
package com.valvitor.syvitro.app.holders.company.salaries;

import android.view.View;

import com.valvitor.syvitro.databinding.RowCompanySalariesTitleBinding;

public class SalariesTitleHolder extends SalariesBaseHolder {

    private RowCompanySalariesTitleBinding mBinding;
    private String title;
    private int mOffset;

    public SalariesTitleHolder(View view){
        super(view);
        mBinding = RowCompanySalariesTitleBinding.bind(view);
    }


    @Override
    public void loadViews(View mainView) {

    }

    @Override
    public void buildData() {
        mBinding.setTitle(title);
    }

    public void setTitle(String titleString){
        title = titleString;
    }

    /**
     * Applied right away rather than in buildData, so it can be called either before or after the
     * row is built.
     */
    public void setTextSize(float textSize){
        mBinding.setTextSize(textSize);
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
