/*
 * Binds one JobOffer to a list row. loadViews caches the row's child views, and build must run
 * after it because every render step writes into those cached fields. build then fills text and
 * toggles visibility section by section: title, location, company, date, salary, the new,
 * highlighted, applied and urgent markers, and the ad label. Every step sets both the shown and
 * the hidden state, so a reused holder does not keep the previous offer's content. The ad itself
 * is not placed by build: callers check shouldLoadAdd and pass a view to addAd, which swaps it
 * into the ad slot.
 */
package com.valvitor.syvitro.app.offer;

import android.content.Context;
import android.os.Build;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitro.library.app.adapters.BaseListHolder;
import com.syvitro.library.crosscutting.utils.StringUtils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.offer.propertyBuilder.IOfferListAlreadyAppliedPropertyBuilder;
import com.valvitor.syvitro.app.offer.propertyBuilder.OfferListAlreadyAppliedPropertyBuilder;
import com.valvitor.syvitro.app.offer.resolvers.ISalaryResolver;
import com.valvitor.syvitro.app.offer.resolvers.SalaryResolver;
import com.valvitor.syvitro.app.search.entitiesORM.SeenOffers;
import com.valvitor.syvitro.app.search.services.IOfferSearchService;
import com.valvitor.syvitro.crosscutting.services.TextFormatterService;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.configurations.JobListWithNewOffersConfiguration;
import com.valvitor.syvitro.domain.entities.JobOffer;

public class JobViewHolder extends BaseListHolder<JobOffer> implements IJobViewHolder {
    private final IOfferSearchService searchService;
    private final ISalaryResolver salaryResolver;
    private TextView jobPosition;
    private TextView title;
    private TextView company;
    private TextView date;
    private TextView location;
    private TextView salary;
    private View newJobTag;
    private RelativeLayout locationLayout;
    private RelativeLayout dateLayout;
    private RelativeLayout salaryLayout;
    private RelativeLayout adLayout;
    private RelativeLayout adLayoutLabel;
    private final IOfferListAlreadyAppliedPropertyBuilder offerListAlreadyAppliedPropertyBuilder;
    private View bodyView;
    private View urgentView;
    private View alreadyAppliedView;
    private final JobListWithNewOffersConfiguration jobListWithNewOffersConfiguration;


    /**
     * Salary resolver, applied-state builder and new-offers configuration are created once per
     * holder and reused for every offer it binds.
     */
    public JobViewHolder(final Context context, final IOfferSearchService searchService) {
        this.searchService = searchService;
        this.salaryResolver = new SalaryResolver(context);
        offerListAlreadyAppliedPropertyBuilder = new OfferListAlreadyAppliedPropertyBuilder(context);
        jobListWithNewOffersConfiguration = new JobListWithNewOffersConfiguration(context);
    }

    /**
     * Must be called with the row's root view before build. IDs missing from the layout leave
     * their fields null.
     */
    @Override
    public void loadViews(View v) {
        newJobTag = v.findViewById(R.id.isNewJob);
        jobPosition = (TextView) v.findViewById(R.id.jobPosition);
        title = (TextView) v.findViewById(R.id.title);
        company = (TextView) v.findViewById(R.id.company);
        date = (TextView) v.findViewById(R.id.date);
        location = (TextView) v.findViewById(R.id.location);
        salary = (TextView) v.findViewById(R.id.salary);
        locationLayout = (RelativeLayout) v.findViewById(R.id.layout_localization);
        dateLayout = (RelativeLayout) v.findViewById(R.id.layout_date);
        salaryLayout = (RelativeLayout) v.findViewById(R.id.layout_salary);
        adLayout = (RelativeLayout) v.findViewById(R.id.layout_ad_view);
        adLayoutLabel = (RelativeLayout) v.findViewById(R.id.layout_ad);
        bodyView = v.findViewById(R.id.job_offer_body);
        alreadyAppliedView = v.findViewById(R.id.already_applied_layout);
        urgentView = v.findViewById(R.id.layout_job_is_urgent);
    }

    @Override
    public void build(Context context, JobOffer viewModel) {
        // A null offer skips all binding.
        if(viewModel != null)
        {
            buildPosition(viewModel);
            buildTitle(viewModel);
            buildLocation(viewModel);
            buildCompany(viewModel);
            buildUpdateDate(viewModel, context);
            buildSalary(viewModel);
            buildIsNewJob(viewModel);
            renderHighlighted(viewModel);
            renderOfferAlreadyApplied(viewModel);
            renderIsUrgent(viewModel);
            renderAd(viewModel);
        }
    }

    private void buildPosition(final JobOffer jobOffer) {
        // String.valueOf turns the position value into display text.
        setText(this.jobPosition, String.valueOf(jobOffer.position));
    }

    private void buildTitle(final JobOffer jobOffer) {
        String title = String.valueOf(TextFormatterService.capitalizeSentences(jobOffer.title));
        setText(this.title, title);
    }

    private void buildLocation(final JobOffer jobOffer) {

        final boolean hasLocation = hasLocation(jobOffer);
        // Text is cleared as well as the layout hidden, so a reused row never shows an older
        // offer's location.
        final String localization = hasLocation ? StringUtils.capitalize(jobOffer.location) : "";
        setText(location, localization);
        checkVisibility(locationLayout, hasLocation);
    }



    private void buildCompany(final JobOffer jobOffer) {
        final boolean hasCompany = hasCompany(jobOffer);
        final String company = hasCompany ? StringUtils.capitalize(jobOffer.company) : "";
        setText(this.company, company);
        // Visibility is toggled on the company TextView itself, as it has no wrapping layout.
        checkVisibility(this.company, hasCompany);

    }

    private void buildUpdateDate(final JobOffer jobOffer, final Context context) {
        String updatedDate = jobOffer.updatedDate == null ? "" : jobOffer.updatedDate;
        // When the configuration asks for text, the date is prefixed with the updated or published
        // label and lower-cased, giving output like "Updated 2 days ago".
        if(jobListWithNewOffersConfiguration.hasText()) {
            final String stateName = context.getString(jobOffer.isUpdated() ? R.string.updated : R.string.publicated);
            setText(date, stateName + " " + updatedDate.toLowerCase());
        }
        else
            setText(date, updatedDate);
        // Visibility is tested on the raw field, so a null or empty date hides the row even after
        // the prefix was written.
        checkVisibility(dateLayout, !StringUtils.isEmpty(jobOffer.updatedDate));
    }

    private void buildSalary(final JobOffer jobOffer) {
        // Text and visibility both come from the resolver with the same argument, so they stay
        // consistent.
        final Spanned resolvedSalary = salaryResolver.resolve(jobOffer, 2);
        setText(salary, resolvedSalary);
        checkVisibility(salaryLayout, salaryResolver.isVisible(jobOffer, 2));
    }

    private boolean hasCompany(final JobOffer jobOffer) {
        return !ValidationParams.isEmptyString(jobOffer.company);
    }

    private boolean hasLocation(final JobOffer jobOffer) {
        return !ValidationParams.isEmptyString(jobOffer.location);
    }

    private void buildIsNewJob(final JobOffer jobOffer) {

        // && binds tighter than ||, so the tag follows isNewJob when either the tag setting is on
        // and the offer is unseen, or the search came from "recentSearch". Otherwise it is always
        // hidden.
        if(jobListWithNewOffersConfiguration.hasTag() && !SeenOffers.exists(jobOffer.id) || searchService.getSearchFrom()!= null && searchService.getSearchFrom().equals(
                "recentSearch"))
        {
            checkVisibility(newJobTag, jobOffer.isNewJob);
        }
        else
        {
            checkVisibility(newJobTag, false);
        }

    }

    private void renderHighlighted(final JobOffer jobOffer){
        // On API level 16 exactly the background is left as it is; on every other level a positive
        // isHighlighted picks yellow, otherwise white.
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN)
        {
            if (jobOffer.isHighlighted > 0) {
                setBodyBackground(R.drawable.job_row_yellow);
            } else {
                setBodyBackground(R.drawable.job_row_white);
            }
        }
    }

    private void setBodyBackground(int drawableResource)
    {
        // Clear the recycled row's background before applying the new one
        bodyView.setBackgroundResource(0);
        bodyView.setBackgroundResource(drawableResource);
    }

    private void renderOfferAlreadyApplied(final JobOffer jobOffer)
    {
        // One builder instance is shared across binds, so offer and parent view are set again on
        // every call before build.
        offerListAlreadyAppliedPropertyBuilder.withViewModel(jobOffer);
        offerListAlreadyAppliedPropertyBuilder.setParentView(alreadyAppliedView);
        offerListAlreadyAppliedPropertyBuilder.build(null);

    }

    private void renderIsUrgent(final JobOffer jobOffer)
    {
        checkVisibility(urgentView, jobOffer.isUrgent > 0);

    }

    private void renderAd(final JobOffer viewModel){
        // Only the ad label is toggled here; the ad content is placed separately through addAd.
        checkVisibility(adLayoutLabel, viewModel.hasAd());
    }

    @Override
    public boolean shouldLoadAdd(JobOffer jobOffer) {
        // adLayout is null when the row layout has no ad slot, so such rows never request an ad.
        return jobOffer != null &&  adLayout != null && jobOffer.hasAd();
    }

    @Override
    public void addAd(View adView)
    {
        // A View may have only one parent, and addView rejects a child that still has one, so the
        // ad is detached from any previous row first.
        if (adView != null && adView.getParent() != null)
        {
            ((ViewGroup) adView.getParent()).destroyDrawingCache();
            ((ViewGroup)adView.getParent()).removeView(adView);
        }
        if(adLayout!= null && adView != null)
        {
            // Only the first child of the slot is inspected; an ad already there is destroyed
            // before the slot is cleared so its resources are released.
            if(adLayout.getChildCount() > 0)
            {
                if(adLayout.getChildAt(0) instanceof PublisherAdView)
                {
                    ((PublisherAdView) adLayout.getChildAt(0)).destroy();
                }
                else if(adLayout.getChildAt(0) instanceof AdView)
                {
                    ((AdView) adLayout.getChildAt(0)).destroy();
                }
            }
            adLayout.removeAllViews();
            // After removeAllViews the slot holds exactly this one ad view.
            adLayout.addView(adView);
        }
    }
}
