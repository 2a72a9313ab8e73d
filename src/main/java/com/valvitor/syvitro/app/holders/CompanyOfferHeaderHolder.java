/*
 * Header variant that replaces the total-offers text with the offers-from-company string followed
 * by the company name; when there is no name, the text view is left unchanged.
 */
package com.valvitor.syvitro.app.holders;

import android.content.Context;
import android.view.View;

import com.valvitor.syvitro.R;

public class CompanyOfferHeaderHolder extends HeaderTotalOffersViewHolder {

    public CompanyOfferHeaderHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void buildData() {
        if (mCompanyName != null && !mCompanyName.isEmpty()) {
            mTev.setText(mContext.getString(R.string.offers_from_company) + " " + mCompanyName);
        }
    }
}
