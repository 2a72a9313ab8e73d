/*
 * Backs a RecyclerView of job applications, one row per entry of the list passed in, which the
 * adapter keeps and edits in place. Each bind gives the row holder its application, the current
 * list status and the click callback before the row is built, so a status change reaches a row
 * only when it is rebound. addData, removeData and reset change that list and then send the
 * matching change notice.
 */
package com.valvitor.syvitro.app.adapters.appliesList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.holders.ApplyViewHolder;
import com.valvitor.syvitro.crosscutting.annotation.ListStatus;
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.valvitor.syvitro.data.entities.JobApplication;

import java.util.Iterator;
import java.util.List;

public class AppliesListRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private List<JobApplication> mData;
    private OnApplyClickListener mCallback;
    /**
     * Starts as idle with data; notifyStatus replaces it and every bound row reads it.
     */
    private ListStatus mStatus = ListStatus.STATUS_IDLE_WITH_DATA;

    public List getData() {
        return mData;
    }

    public interface OnApplyClickListener {
        void onApplyClick(JobApplication apply);

        void onAddToRemove(JobApplication apply);

        void onReportBtnClick(JobApplication apply);
    }

    public AppliesListRecyclerAdapter(Context context,
                                      List<JobApplication> data,
                                      OnApplyClickListener listener) {
        mContext = context;
        mData = data;
        mCallback = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_job_application, parent, false);
        return new ApplyViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((ApplyViewHolder) holder).bindApply(mData.get(position));
        ((ApplyViewHolder) holder).setStatus(mStatus);
        ((ApplyViewHolder) holder).bindOnItemClickListener(mCallback);
        holder.buildData();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The size is read before addAll so the notice covers only the new rows: with 10 rows and 5
     * new ones, positions 10 to 14 are inserted.
     */
    public void addData(List<JobApplication> data) {
        int lastDataSize = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(lastDataSize, data.size());
    }

    /**
     * An unchanged status is ignored; otherwise every row is marked changed, so each is rebound
     * and gets the new status.
     */
    public void notifyStatus(ListStatus status) {
        if (mStatus != status) {
            this.mStatus = status;
            notifyItemRangeChanged(0, mData.size());
        }
    }

    /**
     * Drops each stored application that equals any in the given list, going through the iterator
     * so the list can shrink during the walk; the removed positions are not tracked, so the whole
     * list is redrawn.
     */
    public void removeData(List<JobApplication> appliesToRemove) {
        Iterator<JobApplication> iterator = mData.iterator();
        while (iterator.hasNext()) {
            JobApplication applyLocal = iterator.next();
            for (JobApplication applyToRemove : appliesToRemove) {
                if (applyLocal.equals(applyToRemove)) {
                    iterator.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    public void reset() {
        mData.clear();
        notifyDataSetChanged();
    }
}
