/*
 * Shows the footer row of the salaries list. When it is built with showAboutFooter true, it binds
 * the about-footer layout and turns a tap anywhere on that layout into an onSeeMoreClick callback.
 * The company name and the listener come through setters and may arrive after construction.
 * buildData pushes the name into the binding only when both the binding and the name exist.
 */
package com.valvitor.syvitro.app.holders.company.salaries;

import android.view.View;

import com.valvitor.syvitro.databinding.RowCompanySalariesAtAboutFooterBinding;

public class SalariesFooterHolder extends SalariesBaseHolder {

    /**
     * Stays null when showAboutFooter is false, which leaves the row without click handling and
     * makes buildData do nothing.
     */
    private RowCompanySalariesAtAboutFooterBinding mBinding;
    private int mOffset;
    private String mCompanyName;
    private OnSeeMoreSalariesListener mCallback;

    public SalariesFooterHolder(View view, boolean showAboutFooter) {
        super(view);
        if(showAboutFooter){
            mBinding = RowCompanySalariesAtAboutFooterBinding.bind(view);
            mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setOnSeeMoreListener may be called
                    // after construction; with no listener set the tap is ignored.
                    if(mCallback != null){
                        mCallback.onSeeMoreClick();
                    }
                }
            });
        }
    }

    @Override
    public void loadViews(View mainView) {

    }

    @Override
    public void buildData() {
        if(mBinding != null && mCompanyName != null) {
            mBinding.setCompanyName(mCompanyName);
        }
    }

    @Override
    public void setOffset(int offset) {
        mOffset = offset;
    }

    @Override
    public int getOffset() {
        return mOffset;
    }

    public void setCompanyName(String companyName){
        mCompanyName = companyName;
    }

    public void setOnSeeMoreListener(OnSeeMoreSalariesListener listener){
        mCallback = listener;
    }

    /**
     * Implemented by the screen that owns the list so it can react to a tap on the footer.
     */
    public interface OnSeeMoreSalariesListener{
        void onSeeMoreClick();
    }
}
