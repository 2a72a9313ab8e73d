/*
 * Applies per-offer decoration to a list-row view. It loads an ad slot, sets a highlighted or
 * plain background, and shows or hides the salary, the already-applied state and an urgent badge.
 * One instance builds its helpers from a Context and reuses them for every row it decorates.
 * destroy forwards to the ad service obtained at construction.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.core.ads.services.AdService;
import com.valvitor.syvitro.app.core.ads.services.IAdService;
import com.valvitor.syvitro.app.offer.resolvers.ISalaryResolver;
import com.valvitor.syvitro.app.offer.resolvers.SalaryResolver;
import com.valvitor.syvitro.domain.entities.JobOffer;

public class JobOfferRowElementBuilder implements IJobOfferRowElementBuilder {
    /**
     * Obtained once per builder from AdService.getInstance(); destroy() forwards to this object.
     */
    private final IAdService adsService = AdService.getInstance();
    private final ISalaryResolver salaryResolver;
    private final IOfferListAlreadyAppliedPropertyBuilder offerListAlreadyAppliedPropertyBuilder;

    public JobOfferRowElementBuilder(Context context) {
        this.salaryResolver = new SalaryResolver(context);
        this.offerListAlreadyAppliedPropertyBuilder = new OfferListAlreadyAppliedPropertyBuilder(context);
    }

    @Override
    public void destroy(){
        adsService.destroy();
    }

    @Override
    public void build(View view, JobOffer jobOffer) {
        // Nothing is touched if either the row view or the offer is null.
        if (view == null || jobOffer == null)
            return;

        tryLoadAd(view, jobOffer);
        renderHighlighted(view, jobOffer);
        renderSalaryVisibility(view, jobOffer);
        renderOfferAlreadyApplied(view, jobOffer);
        renderIsUrgent(view,jobOffer);
    }

    private void tryLoadAd(View view, JobOffer jobOffer) {
        RelativeLayout layoutAd = (RelativeLayout) view.findViewById(R.id.layout_ad_view);

        // Only offers reporting hasAd() reach the ad service. layoutAd is passed without a null
        // check, so rows for such offers are expected to contain layout_ad_view.
        if(jobOffer.hasAd()) {
            Log.i("MY_ADS", "Row::tryLoadAd --> Has Ad: " + jobOffer.title + jobOffer.id);
            adsService.tryLoadAd(jobOffer, layoutAd, 1);
        }

    }

    private void renderHighlighted(View view, JobOffer jobOffer) {
        // On API level JELLY_BEAN the background is not changed here. Every other level sets
        // yellow for isHighlighted > 0 and white otherwise, so a view built again for a plain
        // offer loses an earlier highlight.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN) {
            if (jobOffer.isHighlighted > 0) {
                setBackground(view, R.drawable.job_row_yellow);
            } else {
                setBackground(view, R.drawable.job_row_white);
            }
        }
    }

    private void setBackground(View view, int layout) {
        View jobOfferBodyView = view.findViewById(R.id.job_offer_body);
        // Resource 0 removes the current background before the new drawable is set. The body view
        // is used without a null check, so the row layout must contain job_offer_body.
        jobOfferBodyView.setBackgroundResource(0);
        jobOfferBodyView.setBackgroundResource(layout);
    }

    private void renderSalaryVisibility(View view, JobOffer jobOffer) {
        RelativeLayout layoutSalary = (RelativeLayout) view.findViewById(R.id.layout_salary);

        if (layoutSalary != null) {
            // The layout is GONE unless the salary resolver reports this offer's salary visible;
            // the second argument 2 is passed as is.
            layoutSalary.setVisibility(salaryResolver.isVisible(jobOffer, 2) ?
                    View.VISIBLE : View.GONE);
        }

    }

    private void renderOfferAlreadyApplied(View view, JobOffer jobOffer) {
        // The single already-applied builder is re-pointed at this offer and row on each call, so
        // its state reflects the most recent row. Both setters must run before build.
        offerListAlreadyAppliedPropertyBuilder.withViewModel(jobOffer);
        offerListAlreadyAppliedPropertyBuilder.setParentView(view);
        offerListAlreadyAppliedPropertyBuilder.build(null);
    }

    private void renderIsUrgent(View view, JobOffer jobOffer) {
        LinearLayout layoutSalary = (LinearLayout) view.findViewById(R.id.layout_job_is_urgent);

        if (layoutSalary != null) {
            // Shown when isUrgent is positive, GONE for zero or negative values.
            layoutSalary.setVisibility(jobOffer.isUrgent > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
