/*
 * Shows the job-offer list screen and hosts a search fragment that slides in and out over it.
 * setUpInstances builds the presentation model and hands its offer search service to the fragment.
 * bindExtendedFilters puts the fragment into its container hidden and wires the filter button to
 * toggle it. On creation an ad is preloaded for the listing origin when that origin is enabled,
 * and when the new-offers configuration reports a new version the list gets a custom divider. Row
 * clicks read a position from the row view and forward it to the model, and onDestroy removes the
 * fragment and tears down the model, ignoring failures.
 */
package com.valvitor.syvitro.app.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.core.ads.AdLoader;
import com.valvitor.syvitro.app.core.ads.IAdLoader;
import com.valvitor.syvitro.app.core.ads.annotations.AdsOrigin;
import com.valvitor.syvitro.app.core.ads.resolvers.AdEnabledResolver;
import com.valvitor.syvitro.app.core.ads.resolvers.IAdEnabledResolver;
import com.valvitor.syvitro.app.core.resolvers.ILayoutResolver;
import com.valvitor.syvitro.app.core.resolvers.LayoutResolver;
import com.valvitor.syvitro.app.fragments.IJobOfferSearchFragment;
import com.valvitor.syvitro.app.fragments.JobOfferSearchFragment;
import com.valvitor.syvitro.app.presentationmodels.IJobOfferListingPresentationModel;
import com.valvitor.syvitro.app.presentationmodels.JobOfferListingPresentationModel;
import com.valvitor.syvitro.app.services.analytics.events.ActivityNameStartedEvent;
import com.valvitor.syvitro.domain.configurations.JobListWithNewOffersConfiguration;

public class JobOfferListingActivity extends BaseListActivity<IJobOfferListingPresentationModel> implements IJobOfferListActivity {

    //region Atributos

    ILayoutResolver layoutResolver;

    IAdLoader adLoader;

    IAdEnabledResolver adEnabledResolver;

    /**
     * The fragment is created in setUpInstances and used through its interface, but every fragment
     * transaction here casts it to Fragment, so the implementation must be a Fragment subclass.
     */
    IJobOfferSearchFragment jobOfferSearchFragment;

    /**
     * This stays null until loadViews finds the title view, which is why setTitle checks it.
     */
    private TextView titleTextView;

    //endregion

    //region Init

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // adEnabledResolver and adLoader are assigned in setUpInstances, so both must be set
        // before the ad check below runs.
        super.onCreate(savedInstanceState);
        // The preload only runs when the resolver enables the same ad origin.
        if (adEnabledResolver.resolve(AdsOrigin.JOB_OFFER_LISTING))
            adLoader.preLoadAd(AdsOrigin.JOB_OFFER_LISTING, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigationController.showBell();
    }

    @Override
    public void onClickMenuShare() {
    }

    @Override
    protected void loadViews() {
        super.loadViews();
        titleTextView = (TextView) findViewById(R.id.title);

        // The divider change applies only when JobListWithNewOffersConfiguration reports a new
        // version; otherwise the list keeps the divider from its layout.
        if (isJobListWithNewOffers()) {
            prepareJobWithNewOffers();
        }
    }

    private boolean isJobListWithNewOffers() {
        // A new configuration object is built on each call, with this activity as its context.
        JobListWithNewOffersConfiguration jobListWithNewOffersConfiguration = new JobListWithNewOffersConfiguration(this);
        return jobListWithNewOffersConfiguration.hasNewVersion();
    }

    private void prepareJobWithNewOffers() {
        ListView jobListView = (ListView) findViewById(R.id.jobsListView);

        Resources resources = getResources();
        if (resources != null) {
            jobListView.setDivider(resources.getDrawable(R.drawable.list_divider));
            jobListView.setDividerHeight(resources.getDimensionPixelSize(R.dimen.job_list_divider_height));
        }
    }

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        // presentationModel is created first because the last line of this method dereferences it
        // to give the fragment its offer search service.
        presentationModel = new JobOfferListingPresentationModel(this);
        layoutResolver = new LayoutResolver();
        adLoader = AdLoader.getInstance();
        adEnabledResolver = new AdEnabledResolver();
        jobOfferSearchFragment = new JobOfferSearchFragment();
        jobOfferSearchFragment.setOfferSearchService(presentationModel.getOfferSearchService());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is also forwarded to the search fragment after the activity's own
        // handling.
        jobOfferSearchFragment.onNewIntent(intent);
    }

    @Override
    protected void loadIntentData(Intent intent) {
        super.loadIntentData(intent);
    }

    @Override
    public boolean checkIsActivityLoadedFromNotification() {
        boolean loaded = super.checkIsActivityLoadedFromNotification();
        if (intentExtrasService.getIntentCalledFromNotification()) {
            // intentionally empty
        }
        return loaded;
    }

    //endregion

    //region Implementación de clases del padre

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listing_job_offer;
    }

    @Override
    public void bindExtendedFilters() {
        // The filter button toggles the search fragment: a visible fragment is slid out and a
        // hidden one is slid in.
        findViewById(R.id.button_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // si el fragmento esta visible, escondemos
                if (!((Fragment) jobOfferSearchFragment).isHidden())
                    tryHideFragment();
                else
                    tryShowFragmentMenu();
            }
        });

        prepareFragmentMenu();
    }

    private void prepareFragmentMenu() {
        // The fragment is put into R.id.container and then hidden at once without animation, so
        // the screen opens with the search panel closed.
        getFragmentManager().beginTransaction().replace(R.id.container, ((Fragment) jobOfferSearchFragment)).commit();
        simpleHide();
    }

    @Override
    public void setTitle(String titleLabel) {
        // Calls made before loadViews has found the title view are ignored, and so are null
        // labels.
        if (titleTextView != null && titleLabel != null)
            titleTextView.setText(titleLabel);
    }

    @Override
    protected void initializeBackgroundNoResultsFound() {
        // This picks the job-offer empty view as the no-results background, which
        // showEmptyBackground makes visible.
        backgroundNoResultsFound = (RelativeLayout) findViewById(R.id.empty_job_offer_list_view);
    }

    @Override
    protected void initializeHeaderTotalResultsCounter() {
        headerTotalResultsCounter = (RelativeLayout) findViewById(R.id.application_list_header);
    }

    @Override
    protected void initializeListView() {
        listView = (ListView) findViewById(R.id.jobsListView);
    }
    //endregion

    public void onOrderBy(View v) {
        if (presentationModel != null)
            presentationModel.onOrderBy(v);
    }

    //region Override métodos de ciclo de vida de la activity

    @Override
    protected void onDestroy() {
        // Fragment removal and model teardown run before super.onDestroy. Both helpers catch their
        // own exceptions, so only a Throwable from super.onDestroy, or an Error, reaches the outer
        // catch.
        try {
            tryDestroyFragment();
            tryDestroyPresentationModel();
            super.onDestroy();
        } catch (Throwable ex) {
        }
    }

    private void tryDestroyFragment() {
        try {
            // Limpiamos el fragmento si se encuentra presente en la activity
            if (((Fragment) jobOfferSearchFragment).isResumed()) {
                // Removal is only committed for a resumed fragment; otherwise nothing happens.
                getFragmentManager().beginTransaction()
                        .remove((Fragment) jobOfferSearchFragment)
                        .commit();
            }
        } catch (Exception ex) {
        }
    }

    private void tryDestroyPresentationModel() {
        try {
            presentationModel.onDestroy();
        } catch (Exception ex) {
        }
    }

    /**
     * This is the unanimated hide used for the initial state, and it also closes the keyboard.
     */
    private void simpleHide() {
        getFragmentManager().beginTransaction()
                .hide((Fragment) jobOfferSearchFragment)
                .commit();
        hideKeyboard();
    }

    @Override
    public void tryHideFragment() {
        try {
            // The animated hide is skipped while the activity is finishing, but the keyboard is
            // still hidden.
            if (!isFinishing()) {
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.slide_in, R.animator.slide_out)
                        .hide((Fragment) jobOfferSearchFragment)
                        .commit();
            }
            hideKeyboard();
        } catch (Exception ex) {
        }
    }

    public void onClickMenuBell() {

        // The bell closes the search panel first and then asks the model to create an alert.
        tryHideFragment();

        presentationModel.createAlert();
    }

    private void tryShowFragmentMenu() {
        try {
            // An analytics event naming the advanced-search screen is posted each time the panel
            // opens.
            eventBus.post(new ActivityNameStartedEvent(getString(R.string._fragment_AdvancedSearch)));
            // Clearing the whole back stack before adding this show transaction leaves at most one
            // entry, so Back reverses only the latest show.
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.animator.slide_in, R.animator.slide_out)
                    .show((Fragment) jobOfferSearchFragment)
                    .addToBackStack(null)
                    .commit();
        } catch (Exception ex) {
        }
    }

    //endregion

    public void viewJobOfferDetail(View v) {
        Integer registroPosition = getPositionClicked(v);

        // A row with no position view gives null and is ignored, and so is a negative position.
        if (registroPosition != null && registroPosition >= 0) {
            if (presentationModel != null)
                presentationModel.onClickRow(registroPosition);
        }
    }

    @Override
    public void showEmptyBackground() {
        backgroundNoResultsFound.setVisibility(View.VISIBLE);
    }

    private Integer getPositionClicked(View v) {
        // The position is the text of the row's R.id.jobPosition view and must parse as a decimal
        // integer. For example "3" gives 3, while non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        TextView idTextView = (TextView) v.findViewById(R.id.jobPosition);
        if (idTextView != null) {
            return Integer.valueOf(idTextView.getText().toString());
        }
        return null;
    }
}
