/*
 * Shows a list of Alert objects in a RecyclerView using one of two row styles, fixed at
 * construction by the type value: type 0 inflates row_alert into a MyAlertViewHolder, and type 1
 * inflates row_company_alert into a CompanyAlertViewHolder. The list passed in is kept and changed
 * in place by the add, remove, reset and viewed methods, and each change is followed by a
 * RecyclerView notification so the rows redraw. A shared ListStatus and the click callback are
 * handed to the holders when rows are bound.
 */
package com.valvitor.syvitro.app.adapters.alertsList;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.holders.CompanyAlertViewHolder;
import com.valvitor.syvitro.app.holders.MyAlertViewHolder;
import com.valvitor.syvitro.crosscutting.annotation.ListStatus;
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.valvitor.syvitro.data.entities.Alert;
import com.valvitor.syvitro.data.entities.request.parameters.CompanyAlert;

import java.util.Iterator;
import java.util.List;

public class AlertListRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Holders receive this listener through bindOnItemClickListener, so row events go back to
     * whoever created the adapter.
     */
    public interface OnAlertClickListener {
        void onAlertClick(Alert alert, String itemId, View view);

        void onAddToRemove(Alert alert);
    }

    private Context mContext;
    private List<Alert> mData;
    private OnAlertClickListener mCallback;
    //type of application list
    private int mType;
    /**
     * Starts as idle with data; only type-0 rows are given this status when they are bound.
     */
    private ListStatus mStatus = ListStatus.STATUS_IDLE_WITH_DATA;

    /**
     * The list is stored by reference, so every later change made through this adapter also
     * changes the caller's list.
     */
    public AlertListRecyclerAdapter(Context context,
                                    List<Alert> companyList,
                                    OnAlertClickListener callback,
                                    int type) {
        mContext = context;
        mData = companyList;
        mCallback = callback;
        mType = type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;

        // The layout depends on the adapter-wide type rather than on viewType, so every row of one
        // adapter uses the same holder class.
        switch (mType) {
            case 0: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_alert, parent, false);
                viewHolder = new MyAlertViewHolder(view, mContext);
                break;
            }
            case 1: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_company_alert, parent, false);
                viewHolder = new CompanyAlertViewHolder(view, mContext);
                break;
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The casts follow the same type switch used at creation; type-1 rows get no status.
        switch (mType) {
            case 0: {
                ((MyAlertViewHolder)holder).bindAlert(mData.get(position));
                ((MyAlertViewHolder)holder).setStatus(mStatus);
                ((MyAlertViewHolder)holder).bindOnItemClickListener(mCallback);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    ((MyAlertViewHolder)holder).itemView.isAttachedToWindow();

                ((MyAlertViewHolder)holder).buildData(false);
                break;
            }
            case 1: {
                ((CompanyAlertViewHolder)holder).bindAlert(mData.get(position));
                ((CompanyAlertViewHolder)holder).bindOnItemClickListener(mCallback);
                ((CompanyAlertViewHolder)holder).buildData();

                break;
            }
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void addData(List<Alert> data) {
        if (data != null) {
            // The size is read before addAll, so it is the index of the first new row; for
            // example, 5 old rows plus 3 new ones notify a range starting at 5 with a count of 3.
            int lastDataSize = mData.size();
            mData.addAll(data);
            // Null input is ignored. The new rows are inserted after the old ones.
            notifyItemRangeInserted(lastDataSize, data.size());
        }
    }

    /**
     * The alert is prepended at index 0, then the whole list is refreshed.
     */
    public void addDataAtPosition(Alert data, int position) {
        if (data != null) {
            mData.size();
            mData.add(0, data);
            notifyDataSetChanged();
            notifyItemRangeChanged(0, mData.size());
        }
    }

    /**
     * The statuses are compared by identity; an unchanged status does nothing, and otherwise every
     * row is rebound to pick up the new one.
     */
    public void notifyStatus(ListStatus status) {
        if( mStatus != status ) {
            mStatus = status;
            notifyItemRangeChanged(0, mData.size());
        }
    }

    /**
     * Matching uses Alert.equals, and removing through the iterator keeps the scan going without a
     * ConcurrentModificationException.
     */
    public void removeData(List<Alert> alertsToRemove) {

        Iterator<Alert> dataIterator = mData.iterator();

        while (dataIterator.hasNext()) {
            Alert alertInData = dataIterator.next();

            // The first matching entry removes the element, so duplicates remove it only once.
            for (Alert alertToRemove : alertsToRemove) {
                if (alertInData.equals(alertToRemove)) {
                    dataIterator.remove();
                    break;
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Every element is cast to CompanyAlert. If several alerts match, the last one found is the
     * one removed, and the whole list is refreshed even when nothing matched.
     */
    public void removeCompany(String companyId) {
        CompanyAlert alertRemove = null;

        for (Alert item : mData) {
            CompanyAlert alert = (CompanyAlert)item;

            if (alert.getCompanyId().equals(companyId)) {
                alertRemove = alert;
            }
        }


        if ( alertRemove != null) {
            mData.remove(alertRemove);
        }

        notifyDataSetChanged();
    }

    public void reset() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes made through it send no notifications.
     */
    public List getData() {
        return mData;
    }

    /**
     * Sets totalMatches to 0 on every alert with this id, then redraws every row.
     */
    public void notifyAlertViewed(String alertId) {
        for (Alert alert : mData) {
            if (alert.id.equals(alertId)) {
                alert.totalMatches = 0;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Zeroes the new-offer count of each matching company, but redraws only when the last match
     * had offers; for example, a single match at index 2 with 4 new offers notifies item 2, and
     * with 0 offers nothing is redrawn.
     */
    public void notifyCompanyViewed(String companyId) {
        boolean notify = false;
        int pos = 0;
        CompanyAlert alert;

        for ( int j = 0; j < mData.size(); j++) {
            alert = (CompanyAlert) mData.get(j);

            if (alert.getCompanyId().equals(companyId)) {

                if (alert.getTotalNewOffers() > 0) {
                    notify = true;
                } else {
                    notify = false;
                }
                alert.setTotalNewOffers(0);
                pos = j;
            }
        }

        if ( notify ) {
            notifyItemChanged(pos);
        }
    }
}
