/*
 * Shows the detail screen for one job application as a tabbed pager, and drives the reapply flow
 * from that screen. onCreate reads the offer id, the application id and the show-report flag from
 * the intent, then builds the pager adapter with them. The adapter also gets the starting tab and
 * whether reapply is allowed. The listener callbacks this class implements fill in the toolbar
 * title, the already-applied panel and the reapply button, and onOfferRetrieved keeps mOffer for
 * later tracking and navigation. A reapply click sends tracking, checks the legal-renewal
 * parameter and the product, calls the reapply use case, refetches the offer detail, then opens
 * JobAppliedActivity and finishes.
 */
package com.valvitor.syvitro.app.screens.detail.apply;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.BaseActivity;
import com.valvitor.syvitro.app.adapters.applyDetail.ApplyDetailViewpagerAdapter;
import com.valvitor.syvitro.app.offer.propertyBuilder.OfferDetailAlreadyAppliedPropertyBuilder;
import com.valvitor.syvitro.app.screens.company.CompanyActivity;
import com.valvitor.syvitro.app.screens.detail.detailFragment.AdLoadedData;
import com.valvitor.syvitro.app.screens.detail.detailFragment.OfferDetailListener;
import com.valvitor.syvitro.app.screens.detail.detailFragment.useCases.GetOfferDetailUseCase;
import com.valvitor.syvitro.app.screens.detail.detailFragment.useCases.ReapplyToOfferUseCase;
import com.valvitor.syvitro.app.screens.detail.reportFragment.CompetitorsReportFragment;
import com.valvitor.syvitro.app.screens.jobApplied.JobAppliedActivity;
import com.valvitor.syvitro.app.services.LegalService;
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;
import com.valvitor.syvitro.crosscutting.utils.Globals;
import com.valvitor.syvitro.data.entities.Candidate;
import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.data.entities.JobApplicationReport;
import com.valvitor.syvitro.data.entities.JobOffer;
import com.valvitor.syvitro.domain.RestClient;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the listener for the offer detail callbacks, for the competitors report fragment (which
 * casts its host to that listener) and for page changes, which it forwards to mAdapter.
 */
public class ApplyDetailActivity extends BaseActivity implements OfferDetailListener, CompetitorsReportFragment.OnCompetitorsReportListener, ViewPager.OnPageChangeListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ApplyDetailViewpagerAdapter mAdapter;

    RelativeLayout layoutAlreadyApplied;

    Button layoutReapplyButton;

    public static final String EXTRA_JOB_APPLY_ID = "extra_apply_id";
    public static final String EXTRA_JOB_OFFER_ID = "extra_offer_id";
    public static final String EXTRA_SHOW_REPORT = "extra_show_report";

    private String mOfferId;
    private String mApplyId;
    private Toolbar mToolbar;
    private boolean mShowFirstReport;
    private JobOffer mOffer;
    private OfferDetailAlreadyAppliedPropertyBuilder mOfferListAlreadyAppliedPropertyBuilder;
    /**
     * Field initializers run once, when the instance is built and before onCreate, so a candidate
     * id that changes later is not seen by this instance's reapply calls.
     */
    RestClient restClient = RestClient.getInstance(this);
    String sCandidateId = App.settingsService.getCandidateId();
    /**
     * Static, so one instance of each use case is shared by every instance of this activity.
     */
    private static ReapplyToOfferUseCase sReapplyToOfferUseCase= new ReapplyToOfferUseCase();
    private static GetOfferDetailUseCase sGetOfferDetailUseCase = new GetOfferDetailUseCase();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Decides whether the pager is moved to the report tab once its first layout has happened.
        mShowFirstReport = getIntent() != null && getIntent().getBooleanExtra(EXTRA_SHOW_REPORT, false);
        mApplyId = getIntent().getExtras().getString(EXTRA_JOB_APPLY_ID);
        mOfferId = getIntent().getExtras().getString(EXTRA_JOB_OFFER_ID);

        // initViews must run first, because initPager uses mViewPager and mTabLayout.
        initViews();
        initPager();
    }

    private void initViews() {
        mViewPager = (ViewPager) findViewById(R.id.apply_detail_viewpager);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        layoutReapplyButton = (Button) findViewById(R.id.button_apply);
    }

    private void initPager() {
        // Reapply is allowed only when the product is not NONE and the reapply-from-matches
        // setting is on; onApplyRetrieved repeats the same test for the button.
        boolean canReapply = App.settingsService.getProduct() != Candidate.Product.NONE.Value && App.settingsService.isReapplyFromMatchesEnabled();
        // The starting tab is 1 when EXTRA_SHOW_REPORT is true, otherwise 0.
        final int initTab = getIntent().getExtras().getBoolean(EXTRA_SHOW_REPORT) ? 1 : 0;
        mAdapter = new ApplyDetailViewpagerAdapter(getSupportFragmentManager(), this, mOfferId, mApplyId, initTab, canReapply);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // The jump to tab 1 waits for the first global layout, and the listener removes itself so
        // the jump runs only once. The page-change listener is added after setCurrentItem, so that
        // programmatic jump is not passed to onPageSelected.
        if (mShowFirstReport) {
            mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    mViewPager.setCurrentItem(1);
                    mViewPager.addOnPageChangeListener(ApplyDetailActivity.this);
                }
            });
        } else {
            mViewPager.addOnPageChangeListener(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_detail;
    }

    @Override
    public void sendActivityStartedEvent() {
        //Nothing to do
    }

    @Override
    public void onNetWorkChange(final boolean isNetworkAvailable) {

    }

    @Override
    public void onApplyRetrieved(final JobApplication apply) {
        mOfferListAlreadyAppliedPropertyBuilder = new OfferDetailAlreadyAppliedPropertyBuilder(this);
        // The view work is posted to the UI thread, so this callback can be called from any
        // thread.
        getActivity().runOnUiThread(() -> {
            if (apply != null) {
                // The panel and button change only for a non-null apply. The button is shown only
                // when reapply is allowed and apply.isReapplicable is set; for example, with
                // product NONE it is GONE whatever the flag says.
                layoutAlreadyApplied = (RelativeLayout) findViewById(R.id.relative_already_applied_detail);
                mOfferListAlreadyAppliedPropertyBuilder.build(apply, layoutAlreadyApplied);
                if (layoutAlreadyApplied != null) {
                    layoutAlreadyApplied.setVisibility(View.VISIBLE);
                }
                if (layoutReapplyButton != null) {
                    boolean isReapplyEnabled = App.settingsService.getProduct() != Candidate.Product.NONE.Value && App.settingsService.isReapplyFromMatchesEnabled();
                    layoutReapplyButton.setVisibility(isReapplyEnabled && apply.isReapplicable ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void onOfferRetrieved(JobOffer offer) {
        mOffer = offer;
        // The offer title goes on the toolbar only while the activity is not finishing and
        // isChild() returns true.
        if (!isFinishing() && isChild()) {
            setupToolBar(mToolbar, offer.title, R.drawable.ic_ico_toolbar_back, false);
        }
    }

    @Override
    public void onReportRetrieved(JobApplicationReport report) {
        // The report title replaces the toolbar title, so whichever of the two title callbacks
        // arrives last wins.
        if (!isFinishing()) {
            setupToolBar(mToolbar, report.getTitle(), R.drawable.ic_ico_toolbar_back, false);
        }
    }

    @Override
    public void onApplying() {
        // Hidden while an application is in progress and again once it is done, so it cannot be
        // used a second time.
        hideReapplyButton();
    }

    @Override
    public void onApplied() {
        hideReapplyButton();
    }

    @Override
    public void onCompanyOffersClicked(String companyId, boolean hasRatings) {
        // Opens the company screen on page index 2 for the given company.
        Intent companyOffersIntent = new Intent(getActivity(), CompanyActivity.class);
        companyOffersIntent.putExtra("company_id", companyId);
        companyOffersIntent.putExtra("first_page", 2);
        startActivity(companyOffersIntent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mAdapter.onPageChanged(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onAdLoadedData(@NotNull AdLoadedData adLoadedData) {

    }

    private void hideReapplyButton() {
        if (layoutReapplyButton != null) {
            layoutReapplyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Tracking is sent before the legal and product checks, so every click is counted, even when
     * it leads to the legal screen or the premium promo.
     */
    public void onClickReapply(View view){
        sendClickTracking();
        tryReapply();
    }

    private void tryReapply() {
        // A stored value above 0 sends the user to the legal screen, and nothing is reapplied on
        // this click.
        Integer shouldRenewLegal = App.settingsService.getStoredParamInt("new_MUST_RENEW_LEGAL");
        if(shouldRenewLegal>0){
            LegalService.Companion.startActivity(this);
        } else {
            reapplyOrGoToPremiumPromoActivity();
        }
    }
    private void reapplyOrGoToPremiumPromoActivity() {
        // With product NONE the premium promo opens instead of the reapply request.
        if (App.settingsService.getProduct() != Candidate.Product.NONE.Value) {
            reapplyOffer();
        } else {
            goToPremiumAutopromo(false);
        }
    }

    private void reapplyOffer() {
        try {
            // The request runs on the io scheduler and its result comes back on the main thread.
            // doOnNext passes the new id to onReapply and doOnError logs. The empty error handler
            // in subscribe stops RxJava from rethrowing the error, and the catch block logs
            // exceptions thrown while the chain is being built.
            sReapplyToOfferUseCase.reapplyToMatch(restClient, sCandidateId, mOfferId, mApplyId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::onReapply)
                    .doOnError(this::onReapplyError)
                    .subscribe(s -> {}, e -> {});
        } catch (Exception e) {
            Log.d("REAPPLY", e.getMessage());
        }
    }

    /**
     * newApplyId is the id returned by the reapply call, and that new id, not mApplyId, is what
     * goes into the new application.
     */
    private void onReapply(String newApplyId) {
        // The flag is true only for a non-null, non-empty new id, and it is passed as the last
        // argument of getDetail.
        boolean hasApplyId = newApplyId != null && !newApplyId.isEmpty();
        sGetOfferDetailUseCase.getDetail(restClient, sCandidateId, mOfferId, App.settingsService.getPortalId(), hasApplyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(offer -> {
                    // The new application is built from newApplyId, the title of mOffer set
                    // earlier by onOfferRetrieved, and mOfferId. An exception while building it is
                    // logged, and the screen does not move on.
                    JobApplication newApply = new JobApplication();
                    try {
                        newApply.id = newApplyId;
                        newApply.title = mOffer.title;
                        newApply.jobOfferId = mOfferId;
                        goToAppliedActivity(newApply);
                    } catch (Exception e) {
                        Log.d("REAPPLY", "onReapply:\n" + e.getMessage());
                    }
                })
                .doOnError((e) -> {
                    Log.d("REAPPLY", e.getMessage());
                })
                .onErrorResumeNext(Observable.empty())
                .doOnTerminate(() -> Log.d("REAPPLY", "Ended"))
                .subscribe();
    }

    private void onReapplyError(Throwable e) {
        Log.d("REAPPLY", "onReapplyError:\n" + e.getMessage());
    }

    private void goToAppliedActivity(JobApplication apply) {

        // Passes the offer id, the title and the new application id under these extra keys.
        Intent intent = new Intent(this, JobAppliedActivity.class);
        intent.putExtra("extra_intent_job_offer_id", apply.jobOfferId);
        intent.putExtra("extra_intent_job_offer_title", apply.title);
        intent.putExtra("extra_intent_job_application_id", apply.id);
        // RESULT_OK is set before finish() so the calling screen sees the reapply as successful;
        // the APPLY_REQUEST_CODE result never returns here because this activity finishes.
        setResult(RESULT_OK);
        startActivityForResult(intent, Globals.APPLY_REQUEST_CODE);
        finish();
    }

    /**
     * Urgent takes precedence over highlighted; offers with neither count as normal. Before
     * mOffer is loaded the click counts as normal.
     */
    private void sendClickTracking(){
        TrackingEventData trackingEvent = TrackingEventData.ApplyOfferNormal;

        if(mOffer != null && mOffer.isUrgent>0){
            trackingEvent = TrackingEventData.ApplyOfferUrgent;
        } else if(mOffer != null && mOffer.isHighlighted>0) {
            trackingEvent = TrackingEventData.ApplyOfferHighlighted;
        }

        sendEventTrack(trackingEvent);
    }
}
