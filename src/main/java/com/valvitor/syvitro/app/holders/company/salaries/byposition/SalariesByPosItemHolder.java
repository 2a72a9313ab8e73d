/*
 * Shows one row of salaries for a position, using the same expandable chart pattern as the company
 * salary row. expandGraph and animateGraphContainer on the bound SalaryByPositionData drive
 * expanding and collapsing. A tap on the graph icon either collapses the graph here or asks the
 * shared OnGraphClickListener to expand it by adapter position. A tap on the row body goes to
 * OnItemClickListener with the row's companyId and masterId instead of starting an activity.
 */
package com.valvitor.syvitro.app.holders.company.salaries.byposition;

import android.content.Context;
import android.view.View;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.holders.company.salaries.SalariesBaseHolder;
import com.valvitor.syvitro.app.holders.company.salaries.SalariesItemHolder;
import com.valvitor.syvitro.data.entities.response.SalaryByPositionData;
import com.valvitor.syvitro.databinding.RowCompanySalariesByPosItemBinding;

public class SalariesByPosItemHolder extends SalariesBaseHolder implements View.OnClickListener {

    private SalaryByPositionData mData;
    private RowCompanySalariesByPosItemBinding mBinding;
    private int mOffset = -1;
    private SalariesItemHolder.OnGraphClickListener mCallback;
    private OnItemClickListener mOnItemClickListener;
    private Context context;

    public SalariesByPosItemHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        mBinding = RowCompanySalariesByPosItemBinding.bind(itemView);
        mBinding.graphImv.setOnClickListener(this);
        mBinding.container.setOnClickListener(this);
    }

    @Override
    public void loadViews(View mainView) {

    }

    @Override
    public void buildData() {
        mBinding.setData(mData);
        // Chart values are set only when ranges exist; otherwise the chart keeps the values a
        // previous row left in it, apart from the touched state reset below.
        if(mData != null && mData.valueRanges != null){
            mBinding.salaryBarChart.setValues(mData.valueRanges);
        }
        mBinding.salaryBarChart.setTouched(false);

        // expandGraph picks the state, and animateGraphContainer, cleared right after use, makes
        // only the first build after a tap animate.
        if(mData.expandGraph){
            mBinding.expandableSalariesGraph.expand(mData.animateGraphContainer);
            mData.animateGraphContainer = false;
            // Here the background is set as a drawable, and the container's padding is not
            // reapplied afterwards.
            mBinding.container.setBackground(context.getResources().
                    getDrawable(R.drawable.bkg_gray_with_ripple));
        }else{
            mBinding.expandableSalariesGraph.collapse(mData.animateGraphContainer);
            mData.animateGraphContainer = false;
            mBinding.container.setBackground(
                    context.getResources().getDrawable(R.drawable.default_ripple)
            );
        }
    }

    public void bindData(SalaryByPositionData data){
        mData = data;
    }

    @Override
    public int getOffset() {
        return mOffset;
    }

    @Override
    public void setOffset(int offset) {
        mOffset = offset;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.graph_imv:
                // Marked before the branch, so whichever buildData follows, here or after the
                // owner rebinds, animates the change.
                mData.animateGraphContainer = true;
                if(mData.expandGraph){
                    mData.expandGraph = false;
                    buildData();
                }else{
                    mCallback.onExpandGraph(getAdapterPosition());
                }
                break;
            case R.id.container:
                // Both listeners are called without a null check, so the owner sets them through
                // setOnitemClickListener and setOnGraphClickListener before the row can be tapped.
                mOnItemClickListener.onItemClick(mData.companyId, mData.masterId);
                break;
            default:
                return;
        }
    }

    public void setOnGraphClickListener(SalariesItemHolder.OnGraphClickListener listener){
        mCallback = listener;
    }

    public void setOnitemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(String companyId, String masterId);
    }
}
