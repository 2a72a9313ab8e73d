/*
 * List adapter that shows JobOffer items through JobViewHolder rows. The base BaseListAdapter
 * drives row creation: it asks getHolder for a holder and binds each item through
 * setEntityOnHolder. The offer search service given to the constructor is handed to every holder
 * it creates, so all rows share the same service instance.
 */
package com.valvitor.syvitro.app.search;

import android.content.Context;
import android.view.View;

import com.syvitro.library.app.adapters.BaseListAdapter;
import com.valvitor.syvitro.app.core.ads.IAdLoader;
import com.valvitor.syvitro.app.offer.JobViewHolder;
import com.valvitor.syvitro.app.search.services.IOfferSearchService;
import com.valvitor.syvitro.domain.entities.JobOffer;

import java.util.List;

public class JobOfferListingAdapter extends BaseListAdapter<JobOffer, JobViewHolder> {
    private final IOfferSearchService searchService;
    private IAdLoader adLoader;
    private View adView;

    public JobOfferListingAdapter(Context context, int resourceId, List<JobOffer> items, IOfferSearchService searchService) {
        super(context, resourceId, items);
        this.searchService = searchService;
    }

    public void setAdLoader(IAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }

    @Override
    protected void setEntityOnHolder(JobViewHolder holder, JobOffer item) {
        if (holder.shouldLoadAdd(item)) {
        }
        super.setEntityOnHolder(holder, item);
    }

    @Override
    protected JobViewHolder getHolder() {
        // A new holder is built on each call, each one receiving the adapter's context and the
        // shared search service.
        return new JobViewHolder(getContext(), searchService);
    }
}
