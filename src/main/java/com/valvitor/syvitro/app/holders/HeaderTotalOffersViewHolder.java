/*
 * Header holder that shows the total offer count, followed by the company name when one is set.
 * setTotal and bindCompanyName feed buildData, and subclasses read the package-private fields.
 */
package com.valvitor.syvitro.app.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;

import java.text.NumberFormat;
import java.util.Locale;

public class HeaderTotalOffersViewHolder extends BaseViewHolder {
    final Context mContext;
    TextView mTev;
    String mCompanyName;
    private int mTotal;

    public HeaderTotalOffersViewHolder(View itemView, Context context) {
        super(itemView);
        loadViews(itemView);
        mContext = context;
    }

    @Override
    public void loadViews(View view) {
        mTev = (TextView) view.findViewById(R.id.total_offers_info_tev);
    }

    @Override
    public void buildData() {
        // The total is grouped for the default locale, so 12345 becomes 12,345 under US English,
        // and then substituted into the header string; a non-empty company name appends the
        // in-string and the name.
        String text = String.format(Locale.getDefault(), mContext.getString(R.string.text_header_jobs_listing_activity),
                NumberFormat.getNumberInstance(Locale.getDefault()).format(mTotal));
        if (mCompanyName != null && !mCompanyName.isEmpty()) {
            text += " " + mContext.getString(R.string.in) + " " + mCompanyName;
        }
        mTev.setText(text);
    }

    public void setTotal(int total) {
        mTotal = total;
    }

    public void bindCompanyName(String companyName) {
        mCompanyName = companyName;
    }

}
