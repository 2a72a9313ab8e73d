/*
 * Supplies the offer screen's layout resource id, built with a configuration created from the
 * Context.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.domain.configurations.JobListWithNewOffersConfiguration;

public class OfferLayoutBuilder implements IOfferLayoutBuilder {
    private final JobListWithNewOffersConfiguration jobListWithNewOffersConfiguration;

    public OfferLayoutBuilder(Context context) {
        jobListWithNewOffersConfiguration = new JobListWithNewOffersConfiguration(context);
    }

    @LayoutRes
    @Override
    public int getLayout() {
        // A fixed id, so every offer is shown with the same layout.
        return R.layout.activity_detail_fragment;
    }
}
