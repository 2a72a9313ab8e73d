/*
 * RecyclerView adapter that inflates one match row per JobOffer and binds each OffersViewHolder to
 * its offer, the shared click listener and one shared ListingIdParserService before calling
 * buildData. addData appends offers, rebuilds the id container from the whole list and animates
 * only the new range. notifyStatus redraws every row only when the status actually changes, and
 * reset empties the list.
 */
package com.valvitor.syvitro.app.adapters.matches;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.holders.OffersViewHolder;
import com.valvitor.syvitro.app.services.ListingIdParserService;
import com.valvitor.syvitro.crosscutting.annotation.ListStatus;
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.valvitor.syvitro.data.entities.JobOffer;

import java.util.List;

public class MatchesListRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private OffersViewHolder.OnJobOfferClickListener mCallback;

    private List<JobOffer> mData;

    private Context mContext;

    /**
     * One instance is handed to every bound holder; addData refills it from the complete list
     * after each append.
     */
    private ListingIdParserService mIdsContainer;

    private ListStatus mStatus;

    public List getData() {
        return mData;
    }

    public MatchesListRecyclerAdapter(Context context, List<JobOffer> data, OffersViewHolder.OnJobOfferClickListener listener) {
        mStatus = ListStatus.STATUS_IDLE_WITH_DATA;
        mIdsContainer = new ListingIdParserService();
        mContext = context;
        // The caller's list is kept by reference, so addData and reset change that same list.
        mData = data;
        mCallback = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_match, parent, false);
        return new OffersViewHolder(view, mContext, "");
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((OffersViewHolder)holder).bindOffer(mData.get(position));
        ((OffersViewHolder)holder).bindCallback(mCallback);
        ((OffersViewHolder)holder).bindIdsContainer(mIdsContainer);
        // Runs last, after the offer, callback and id container are bound to the holder.
        holder.buildData();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void addData(List<JobOffer> data) {
        // Captured before addAll so the inserted range starts at the old end, e.g. 10 rows plus 5
        // new gives notifyItemRangeInserted(10, 5).
        final int lastDataSize = mData.size();
        mData.addAll(data);
        // Ids are rebuilt from every loaded offer, not just the new batch.
        mIdsContainer.storeIdsInternallyFrom((List) mData);
        notifyItemRangeInserted(lastDataSize, data.size());
    }

    public void notifyStatus(ListStatus status) {
        // Repeating the current status triggers no redraw.
        if(mStatus != status) {
            this.mStatus = status;
            notifyItemRangeChanged(0, mData.size());
        }
    }

    public void reset() {
        mData.clear();
        notifyDataSetChanged();
    }

    public interface OnMatchClickListener {
        public void onMatchClick(JobOffer offer, int position, List<String> ids);
    }
}
