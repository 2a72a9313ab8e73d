/*
 * Shows one company salary row with an expandable bar chart of salary ranges. Its state lives on
 * the bound CompanySalaryData: expandGraph says whether the graph is open, and
 * animateGraphContainer says whether the next build should animate. A tap on the graph icon
 * collapses the graph in place. Expanding is handed to the OnGraphClickListener with the adapter
 * position, so the owner decides which rows are open and rebinds them. A tap on the rest of the
 * row opens SalariesByPositionActivity for that position.
 */
package com.valvitor.syvitro.app.holders.company.salaries;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.screens.company.salaries.salariesbyposition.SalariesByPositionActivity;
import com.valvitor.syvitro.data.entities.CompanySalaryData;
import com.valvitor.syvitro.databinding.RowCompanySalariesItemBinding;

public class SalariesItemHolder extends SalariesBaseHolder implements View.OnClickListener {

    private RowCompanySalariesItemBinding mBinding;
    private CompanySalaryData mData;
    private int mOffset = -1;
    private OnGraphClickListener mOnGraphListener;
    private Context context;
    /**
     * Main padding in pixels, read once from resources. It is reapplied on every build because
     * setBackgroundResource may reset the view's padding to the padding of the new drawable.
     */
    private int padding;

    public SalariesItemHolder(View itemView, Context context){
        super(itemView);
        this.context = context;
        mBinding = RowCompanySalariesItemBinding.bind(itemView);
        mBinding.graphImv.setOnClickListener(this);
        mBinding.container.setOnClickListener(this);
        padding = (int)context.getResources().getDimension(R.dimen.main_padding);
    }

    @Override
    public void loadViews(View mainView) {

    }

    @Override
    public void buildData() {
        mBinding.setData(mData);
        // Needs bindData to have run first. The chart gets this row's ranges, and its touched
        // state is cleared because holders are reused across rows.
        mBinding.salaryBarChart.setValues(mData.valueRanges);
        mBinding.salaryBarChart.setTouched(false);


        // The animation flag is used once and then cleared, so a later rebind, for example while
        // scrolling, jumps straight to the current state without animating.
        if(mData.expandGraph){
            mBinding.expandableSalariesGraph.expand(mData.animateGraphContainer);
            mData.animateGraphContainer = false;
            mBinding.container.setBackgroundResource(R.drawable.bkg_gray_with_ripple);
            mBinding.container.setPadding(padding, padding, padding, padding);

        }else{
            mBinding.expandableSalariesGraph.collapse(mData.animateGraphContainer);
            mData.animateGraphContainer = false;
            mBinding.container.setBackgroundResource(R.drawable.default_ripple);
            mBinding.container.setPadding(padding, padding, padding, padding);
        }
    }

    public void bindData(CompanySalaryData data){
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
                // Set before either branch, so the next buildData animates the change whether it
                // runs here or after the owner rebinds.
                mData.animateGraphContainer = true;
                // Collapsing is handled here by flipping the flag and rebuilding. Expanding is
                // left to the listener, which uses getAdapterPosition() to find the row.
                if(mData.expandGraph){
                    mData.expandGraph = false;
                    buildData();
                }else{
                    mOnGraphListener.onExpandGraph(getAdapterPosition());
                }
                break;
            case R.id.container:
                goToActivity();
                break;
            default:
                return;
        }
    }

    public void setOnGraphClickListener(OnGraphClickListener listener){
        mOnGraphListener = listener;
    }

    /**
     * Starts the activity from the context passed to the constructor, sending the row's chargeId
     * and charge as the position id and name extras.
     */
    private void goToActivity(){
        Intent intent = new Intent(context, SalariesByPositionActivity.class);
        intent.putExtra(SalariesByPositionActivity.Companion.getEXTRA_POSITION_ID(), mData.chargeId);
        intent.putExtra(SalariesByPositionActivity.Companion.getEXTRA_POSITION_NAME(), mData.charge);
        context.startActivity(intent);
    }

    /**
     * Also used by SalariesByPosItemHolder for its graph icon.
     */
    public interface OnGraphClickListener{
        void onExpandGraph(int holdersPosition);
    }
}
