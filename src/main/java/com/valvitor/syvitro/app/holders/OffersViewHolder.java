/*
 * Fills one row of a job offer list with either offer details or an ad. The caller first stores
 * state through the bind methods, showCompanyRatings and seetOffset, then calls buildData to fill
 * the offer views, or buildAd for ad rows. Those setters only store fields and nothing is rendered
 * until buildData or buildAd runs. A click on the offer body is sent to the bound listener, with
 * the adapter position corrected for the ads that come before it. buildAd takes its AdView from
 * the shared ADMap, keyed by the list title and the offer, and moves that view into this row's
 * container.
 */
package com.valvitor.syvitro.app.holders;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.google.android.gms.ads.AdView;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.holders.home.AdListenerController;
import com.valvitor.syvitro.app.offer.propertyBuilder.IOfferListAlreadyAppliedPropertyBuilder;
import com.valvitor.syvitro.app.offer.propertyBuilder.OfferListAlreadyAppliedPropertyBuilder;
import com.valvitor.syvitro.app.offer.resolvers.ISalaryResolver;
import com.valvitor.syvitro.app.offer.resolvers.SalaryResolver;
import com.valvitor.syvitro.app.services.ListingIdParserService;
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar;
import com.valvitor.syvitro.crosscutting.services.TextFormatterService;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.crosscutting.utils.ValueFormatter;
import com.valvitor.syvitro.data.entities.ADMap;
import com.valvitor.syvitro.data.entities.AdViewLoadController;
import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.data.entities.JobOffer;

/**
 * Implements IAdDisplayController so the AdListenerController built in the constructor has this
 * holder's showAd and hideAd to call.
 */
public class OffersViewHolder extends BaseViewHolder implements AdListenerController.IAdDisplayController{
    private TextView jobPosition;
    private TextView title;
    private TextView company;
    private TextView date;
    private TextView location;
    private TextView salary;
    private TextView totalRatings;
    private JobOffer mJobOffer;
    private JobApplication mJobApplication;
    private OnJobOfferClickListener mCallback;
    private RelativeLayout locationLayout;
    private RelativeLayout dateLayout;
    private RelativeLayout salaryLayout;
    private FrameLayout mAdContainer;
    private View newJobTag;
    private View bodyView;
    private View alreadyAppliedView;
    private View urgentView;
    private CustomRatingBar averageRating;
    /**
     * Subtracted from the adapter position when an offer is clicked. For example, adapter position
     * 5 with an offset of 1 reports position 4.
     */
    private int mAdsOffset;
    private ListingIdParserService mIdsContainer;
    private boolean mShowCompanyRatings;
    private final ISalaryResolver salaryResolver;
    private final IOfferListAlreadyAppliedPropertyBuilder offerListAlreadyAppliedPropertyBuilder;
    /**
     * List title used with the offer as the lookup key into ADMap, so ads stored under one list
     * stay apart from those of another.
     */
    private String adListTitle;
    private ValueFormatter mValueFormatter;
    private AdView mAdView;
    private final AdListenerController adListener;
    private Context mContext;

    public OffersViewHolder(View v, Context mContext, String titleList) {
        super(v);
        adListTitle = titleList;
        mValueFormatter = new ValueFormatter();
        adListener = new AdListenerController(this);
        this.mContext = mContext;

        this.salaryResolver = new SalaryResolver(mContext);

        offerListAlreadyAppliedPropertyBuilder = new OfferListAlreadyAppliedPropertyBuilder(mContext);
        loadViews(v);

        // Layouts without a job_offer_body view, such as ad rows, get no click handler.
        if (bodyView != null){
            bodyView.setOnClickListener(view -> {
                if (mCallback != null){
                    // The position is read when the click happens, not when the row is bound, so
                    // it follows later moves in the adapter. orderBy is always null from this row.
                    mCallback.onOfferClick(mJobOffer,getAdapterPosition() - mAdsOffset, mIdsContainer, null);
                }
            });
        }
    }

    @Override
    public void loadViews(View v) {
        newJobTag = v.findViewById(R.id.isNewJob);
        jobPosition = (TextView) v.findViewById(R.id.jobPosition);
        title = (TextView) v.findViewById(com.horcrux.svg.R.id.title);
        company = (TextView) v.findViewById(R.id.company);
        date = (TextView) v.findViewById(R.id.date);
        location = (TextView) v.findViewById(R.id.location);
        salary = (TextView) v.findViewById(R.id.salary);
        totalRatings = (TextView) v.findViewById(R.id.total_ratings_tev);
        locationLayout = (RelativeLayout) v.findViewById(R.id.layout_localization);
        dateLayout = (RelativeLayout) v.findViewById(R.id.layout_date);
        salaryLayout = (RelativeLayout) v.findViewById(R.id.layout_salary);
        bodyView = v.findViewById(R.id.job_offer_body);
        alreadyAppliedView = v.findViewById(R.id.already_applied_layout);
        urgentView = v.findViewById(R.id.layout_job_is_urgent);
        averageRating = v.findViewById(R.id.company_rating_average);
        mAdContainer = (FrameLayout) v.findViewById(R.id.ad_container);
    }

    @Override
    public void buildData() {
        // With no bound offer, nothing is rewritten, so a recycled row keeps whatever its views
        // last showed.
        if (mJobOffer != null)
        {
            buildPosition(mJobOffer);
            buildTitle(mJobOffer);
            buildLocation(mJobOffer);
            buildCompany(mJobOffer);
            buildUpdateDate(mJobOffer);
            buildSalary(mJobOffer);
            buildIsNewJob(mJobOffer);
            buildTotalRatings(mJobOffer);
            buildRatingAverage(mJobOffer);
            renderHighlighted(mJobOffer);
            // Reads the bound JobApplication rather than the offer, so bindJobApplication must run
            // before buildData for this view to be right.
            renderOfferAlreadyApplied(mJobOffer);
            renderIsUrgent(mJobOffer);
        }
    }

    public void buildAd(){
        // Clears first so a recycled row never shows the previous item's ad. If the preload
        // setting is off, the container is only emptied and its visibility is left as it was.
        mAdContainer.removeAllViews();
        if(App.settingsService.isAdsNewPreloadActive()) {
            if (mJobOffer != null) {
                // An offer can both store an ad under the list title and display one. When both
                // flags are set, the ad stored on the line before is the one read back.
                if (mJobOffer.isADPreload()) {
                    ADMap.INSTANCE.setAd(adListTitle, mJobOffer);
                }

                if (mJobOffer.isNewAD()) {
                    populateAd(ADMap.INSTANCE.getAd(adListTitle, mJobOffer));
                }
            } else {
                mAdContainer.setVisibility(View.GONE);
            }
        }
    }

    private void populateAd(AdViewLoadController adView){
        if(adView != null){
            try {
                // An AdView can have only one parent, so it is detached from the row that last
                // showed it before being added here. The catch hides the container if addView
                // still throws IllegalStateException.
                ViewGroup adViewParent = (ViewGroup) adView.getAdView().getParent();
                if (adViewParent != null) {
                    adViewParent.removeView(adView.getAdView());
                }
                mAdContainer.removeAllViews();
                mAdContainer.addView(adView.getAdView());
                showAd();
                // After addView into a FrameLayout, the child's params are
                // FrameLayout.LayoutParams, so this cast holds. The ad is centred with margins
                // given in pixels.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adView.getAdView().getLayoutParams();
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                params.setMargins(15,8,15,8);
                adView.getAdView().setLayoutParams(params);
            } catch (IllegalStateException e) {
                hideAd();
            }
        }
    }

    @Override
    public void showAd() {
        mAdContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAd() {
        mAdContainer.setVisibility(View.GONE);
    }

    public void bindOffer(JobOffer mJobOffer) {
        this.mJobOffer = mJobOffer;
    }

    public void bindJobApplication(JobApplication mJobApplication){
        this.mJobApplication = mJobApplication;
    }

    public void bindCallback(OnJobOfferClickListener listener) {
        this.mCallback = listener;
    }

    public void bindIdsContainer(ListingIdParserService mIdsContainer) {
        this.mIdsContainer = mIdsContainer;
    }

    private void buildTotalRatings(JobOffer jobOffer){
        // Shown only when the offer has ratings, this holder's flag is on and the stored
        // new_follow_enabled switch is true. For example, 1200 ratings shows the formatted count,
        // a space and the localized ratings word.
        if (jobOffer.companyTotalRatings > 0
                && mShowCompanyRatings
                && App.settingsService.getStoredParamBoolean("new_follow_enabled")) {
            totalRatings.setText(ValueFormatter.getFormattedInt(jobOffer.companyTotalRatings) + " " + mContext.getString(R.string.ratings));
            totalRatings.setVisibility(View.VISIBLE);
        } else {
            totalRatings.setVisibility(View.GONE);
        }
    }

    private void buildRatingAverage(JobOffer jobOffer) {
        // Uses the same three-part gate as the total ratings, but tests the average instead of the
        // count.
        if (jobOffer.companyRatingAverage > 0
                && mShowCompanyRatings
                && App.settingsService.getStoredParamBoolean("new_follow_enabled")) {
            averageRating.setVisibility(View.VISIBLE);
            averageRating.setRating(jobOffer.companyRatingAverage);
        } else {
            averageRating.setVisibility(View.GONE);
        }
    }

    private void buildPosition(JobOffer jobOffer){
        // String.valueOf prints the numeric position as is, with no formatting.
        setText(jobPosition, String.valueOf(jobOffer.position));
    }

    private void buildTitle(JobOffer jobOffer){
        String result = TextFormatterService.capitalizeSentences(jobOffer.title);
        setText(title, result);
    }

    private void buildLocation(JobOffer jobOffer){
        boolean hasLocation = hasLocation(jobOffer);
        // A missing location becomes an empty string and its whole layout is hidden.
        String loc = hasLocation ? StringUtils.capitalize(jobOffer.location) : "";
        setText(location, loc);
        checkVisibility(locationLayout, hasLocation);
    }

    private void buildCompany(JobOffer jobOffer){

        boolean hasCompany = hasCompany(jobOffer);
        String comp = hasCompany ? StringUtils.capitalize(jobOffer.company) : "";
        setText(company, comp);
        // Unlike location, the company TextView itself is hidden, since it has no wrapping layout.
        checkVisibility(company, hasCompany);
    }

    private void buildUpdateDate(JobOffer jobOffer){
        // Null becomes an empty string before setText. Visibility is tested on the raw value, so
        // both null and empty hide the date layout.
        String dateString = jobOffer.updatedDate == null ? "" : jobOffer.updatedDate;
        setText(date, dateString);
        checkVisibility(dateLayout, !StringUtils.isEmpty(jobOffer.updatedDate));
    }

    private void buildSalary(JobOffer jobOffer) {
        // The salary text is always written, but the SalaryResolver decides whether its layout
        // shows.
        setText(salary, ValueFormatter.getFormattedInt(jobOffer.salary));
        checkVisibility(salaryLayout, salaryResolver.isVisible(jobOffer, 2));
    }

    public void showCompanyRatings (boolean show) {
        mShowCompanyRatings = show;
    }

    private boolean hasCompany(JobOffer jobOffer){
        return !ValidationParams.isEmptyString(jobOffer.company);
    }
    public void seetOffset(int offset){
        mAdsOffset = offset;
    }
    private boolean hasLocation(JobOffer jobOffer){
        return !ValidationParams.isEmptyString(jobOffer.location);
    }

    private void buildIsNewJob(JobOffer jobOffer){
        checkVisibility(newJobTag, jobOffer.isNewJob);
    }

    private void renderHighlighted(JobOffer job) {
        // Any positive isHighlighted value selects the yellow selector, and zero or less selects
        // the default.
        if (job.isHighlighted > 0) {
            setBodyBackground(R.drawable.selector_bkg_list_item_yellow);
        } else {
            setBodyBackground(R.drawable.selector_bkg_list_item_default);
        }
    }

    private void setBodyBackground(int layout) {
        if (bodyView != null){
            // View skips setBackgroundResource when the id equals the current one. Clearing to 0
            // first forces a fresh drawable, so a recycled row doesn't keep the old selector
            // state.
            bodyView.setBackgroundResource(0);
            bodyView.setBackgroundResource(layout);
        }
    }

    private void renderOfferAlreadyApplied(JobOffer jobOffer) {
        ((OfferListAlreadyAppliedPropertyBuilder) offerListAlreadyAppliedPropertyBuilder).build(mJobApplication, alreadyAppliedView);
    }

    private void renderIsUrgent(JobOffer jobOffer){
        checkVisibility(urgentView, jobOffer.isUrgent > 0);
    }

    /**
     * Tolerates views the layout lacks, and uses GONE so hidden parts take no space.
     */
    private void checkVisibility(View view, boolean visible) {
        if (view != null){
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setText(TextView textView, String text) {
        if(textView != null) {
            textView.setText(text);
        }
    }

    public interface OnJobOfferClickListener {
        /**
         * orderBy is always null from the rows shown here.
         */
        void    onOfferClick(JobOffer jobOffer, int position, ListingIdParserService idsContainer, String orderBy);
    }
}
