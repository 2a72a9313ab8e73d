/*
 * Runs the app's home screen: a job search form with position and city autocompletion, a
 * recent-offers list, an optional suggested-offers bottom sheet, a new-features pop-up, a side
 * menu whose entries depend on login state and feature flags, and an e-mail verification banner
 * and pop-up. onCreate builds the views and the HomeActivityViewModel, then observes its LiveData
 * so each emitted value becomes a binding property or a navigation step. onResume rewires the menu
 * clicks, refreshes login-dependent state and asks the view model to reload. Mail verification
 * state comes from stored settings, from CandidateLoadedEvent on the event bus and from the resend
 * request's callbacks.
 */
package com.valvitor.syvitro.app.activities;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.syvitro.library.crosscutting.EventBus;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics.Event;
import com.google.firebase.analytics.FirebaseAnalytics.Param;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.core.annotations.Configuration;
import com.valvitor.syvitro.app.core.resolvers.ConfigurationEnabled;
import com.valvitor.syvitro.app.core.suggest.annotations.SuggestOrigin;
import com.valvitor.syvitro.app.dialogs.RateAppDialog;
import com.valvitor.syvitro.app.listeners.UserCredentialsLoadedListener;
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;
import com.valvitor.syvitro.app.screens.home.HomeActivityViewModel;
import com.valvitor.syvitro.app.screens.home.views.newFeatures.NewFeaturesView;
import com.valvitor.syvitro.app.screens.home.views.recentOffers.RecentOffersView;
import com.valvitor.syvitro.app.screens.home.views.suggestedOffers.SuggestedBottomSheetView;
import com.valvitor.syvitro.app.screens.offers.OffersListActivity;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.app.services.analytics.FirebaseBundle;
import com.valvitor.syvitro.app.utils.RatingUtils;
import com.valvitor.syvitro.app.utils.Utils;
import com.valvitor.syvitro.app.utils.ViewModelFactoryProvider;
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.AutoCompleteAdapter;
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.AutoCompleteCityAdapter;
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;
import com.valvitor.syvitro.data.entities.Candidate;
import com.valvitor.syvitro.data.entities.response.AdsResponse;
import com.valvitor.syvitro.databinding.ActivityHomeBinding;
import com.valvitor.syvitro.domain.annotations.NotificationType;
import com.valvitor.syvitro.domain.RestClient;
import com.valvitor.syvitro.domain.events.CandidateLoadedEvent;
import com.valvitor.syvitro.domain.events.RecentSearchesLoadedEvent;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;
import com.valvitor.syvitro.domain.services.candidate.CandidateService;
import com.valvitor.syvitro.domain.webHits.WebHitManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeActivity extends BaseActivity<IPresentationModel> {

    public static final String LOAD_ADS_FROM_PORTAL_CHANGE = "loadAds";
    /**
     * These flags are static finals, so they are read once when the class is initialised; a
     * configuration change after that is not seen until the process restarts.
     */
    public static final boolean IS_SKILLS_TEST_ENABLED = ConfigurationEnabled.isEnabled(Configuration.SKILLS_TEST_ENABLED);
    public static final boolean IS_QVMP_ENABLED = ConfigurationEnabled.isEnabled(9);
    public static final boolean IS_PREMIUM_QVMP_ENABLED = ConfigurationEnabled.isEnabled(110);
    private static final int VERIFY_MAIL_REQUEST = 12;
    private ActivityHomeBinding mBinding;
    private boolean expandedCollapseByUser = false;
    private HomeActivityViewModel mViewModel;
    private SuggestedBottomSheetView mSuggestedBottomSheetView;
    private RateAppDialog ratingDialog;
    private RecentOffersView mRecentOffersVIew;
    private NewFeaturesView mNewFeaturesView;
    private CandidateService mCandidateService;

    /**
     * Maps each drawer menu id (key) to the home-screen view that mirrors it (value). onResume
     * makes a click on the value view call onMenuItemSelected with the key, and hideAllMenuItems
     * hides every value view.
     */
    HashMap<Integer, Integer> menuItems = new HashMap<Integer, Integer>() {{
        put(R.id.menu_item_login, R.id.home_item_login);
        put(R.id.menu_item_my_resume, R.id.home_item_my_resume);
        put(R.id.menu_premium_account_unlogged, R.id.home_item_premium_promo);
        put(R.id.menu_premium_account_logged, R.id.home_item_premium_account_logged);
        put(R.id.menu_premium_account_premium_logged, R.id.home_item_premium_account_premium_logged);
        put(R.id.menu_item_my_applications, R.id.home_item_my_applications);
        put(R.id.menu_item_skills_test_logged, R.id.home_item_skills_test_logged);
        put(R.id.menu_item_skills_test_unlogged, R.id.home_item_skills_test_unlogged);
        put(R.id.menu_item_register, R.id.home_item_register);
        put(R.id.menu_item_who_saw_my_cv, R.id.home_item_who_saw_my_cv_logged);
        put(R.id.menu_item_my_alerts, R.id.home_item_my_alerts);
        put(R.id.menu_item_who_saw_my_cv_unlogged, R.id.home_item_who_saw_my_cv_unlogged);
        put(R.id.menu_item_change_portal, R.id.home_item_change_portal);
    }};

    /**
     * Home items offered to a logged-in user; getMenuItems filters them further by feature flags
     * and premium status before they are shown.
     */
    ArrayList<Integer> loggedMenuItems = new ArrayList<Integer>() {{
        add(R.id.home_item_my_resume);
        add(R.id.home_item_premium_account_logged);
        add(R.id.home_item_premium_account_premium_logged);
        add(R.id.home_item_my_applications);
        add(R.id.home_item_skills_test_logged);
        add(R.id.home_item_who_saw_my_cv_logged);
        add(R.id.home_item_my_alerts);
        add(R.id.home_item_change_portal);
    }};

    /**
     * Home items offered to a user who is not logged in, filtered the same way as loggedMenuItems.
     */
    ArrayList<Integer> unloggedMenuItems = new ArrayList<Integer>() {{
        add(R.id.home_item_register);
        add(R.id.home_item_premium_promo);
        add(R.id.home_item_login);
        add(R.id.home_item_my_applications);
        add(R.id.home_item_skills_test_unlogged);
        add(R.id.home_item_who_saw_my_cv_unlogged);
        add(R.id.home_item_change_portal);
    }};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        mCandidateService = new CandidateService();
        // The toolbar is looked up after setContentView, because before that the layout has not
        // been inflated.
        setupToolBar((Toolbar) findViewById(R.id.toolbar), null, R.drawable.ic_menu, true);
        if (ConfigurationEnabled.isEnabled(Configuration.ONBOARDING_SKILLS_TEST_ENABLED)
                && !App.settingsService.shouldOnboardAfterSignup()
                && !App.settingsService.isOnboardingVisualized()) {
            // goToOnboardingReactivity finishes this activity, but onCreate keeps running, so the
            // views and view model below are still built.
            goToOnboardingReactivity();
        }
        overridePendingTransition(0, 0);
        tryForceCloseKeyboard();
        Utils.checkConnectionAndLaunchActivity(this);
        initNavigationController(this);
        initViewModel();
        // The recent offers view must exist before observeViewModels, which observes its
        // total-recents LiveData.
        initRecentOffersContainer();
        initSuggestedOffersBottomSheet();
        initNewFeaturesPopUp();
        initPositionAutoCompleteAdapter();
        initCityAutoCompleteAdapter();
        // Runs after initViewModel and the view setup, because it dereferences both mViewModel and
        // mRecentOffersVIew.
        observeViewModels();
        initVerifyMailModal();
        if (!App.settingsService.isAdsNewPreloadActive()) {
            Bundle extras = getIntent().getExtras();
            // Bundle.getBoolean returns false for a missing key, so ads reload unless the intent
            // explicitly sets LOAD_ADS_FROM_PORTAL_CHANGE to true.
            if (extras == null || (extras != null && !extras.getBoolean(LOAD_ADS_FROM_PORTAL_CHANGE))) {
                AdsResponse adsReponse = new AdsResponse();
                adsReponse.reload();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open suggested-offers sheet. The sheet is null when the
        // suggestions setting is off, so the null check lets back close the activity normally.
        if (mSuggestedBottomSheetView != null &&
                mSuggestedBottomSheetView.isOpen()) {
            mSuggestedBottomSheetView.collapse();
        } else {
            super.onBackPressed();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setMailVerificationStatus();
        WebHitManager.INSTANCE.hit(WebHitManager.TYPE.HOME);
        mBinding.setLogged(LoginService.isLogged());
        // The dialog returned here is kept so that onPause can dismiss it if it is still showing.
        ratingDialog = RatingUtils.showRatePopupIfNeeded(getSupportFragmentManager());
        mViewModel.reload();
        try {
            // Entries are removed from the clone only, so menuItems keeps every pair for
            // hideAllMenuItems and for the next onResume.
            HashMap<Integer, Integer> clone = (HashMap<Integer, Integer>) menuItems.clone();
            for (Iterator<Map.Entry<Integer, Integer>> iterator = clone.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<Integer, Integer> pair = iterator.next();
                Integer viewId = pair.getValue();
                // Each home item forwards its drawer menu key with false as the second argument.
                // The lambda captures the entry, whose key is still readable after
                // iterator.remove.
                findViewById(viewId).setOnClickListener(view -> onMenuItemSelected(pair.getKey(), false));
                iterator.remove();
            }
            // Visibility is recomputed on every resume, so a login or logout made on another
            // screen is reflected here.
            initMenuFragment();
        } catch (ClassCastException e) {
            Log.i("HOME", "Could not cast menuItems clone to HashMap<Integer, Integer>");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops bus events from reaching this activity while it is paused.
        EventBus.getInstance().unregister(this);
        if (ratingDialog != null && ratingDialog.isVisible()) {
            ratingDialog.dismiss();
        }
    }

    @Override
    public boolean checkIsActivityLoadedFromNotification() {
        // An update-app notification sends the user to the store page of the app
        boolean isActivityLoadedFromNotification = super.checkIsActivityLoadedFromNotification();
        if (intentExtrasService.getNotificationTypeId() == NotificationType.UpdateApp) {
            try {
                // Tries the store app's market scheme first and falls back to the web store page
                // when no installed app can handle that URI. The superclass result is returned
                // unchanged either way.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.valvitor.syvitro")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.valvitor.syvitro")));
            }
        }
        return isActivityLoadedFromNotification;
    }

    private void initViewModel() {
        ViewModelFactoryProvider.Home vmFactory = new ViewModelFactoryProvider.Home(RestClient.getInstance(this), App.settingsService.getPortalId(), App.settingsService);
        // ViewModelProviders returns the existing view model for this activity if one survived a
        // configuration change; the factory is only used to create a new one.
        mViewModel = ViewModelProviders.of(this, vmFactory).get(HomeActivityViewModel.class);
        mBinding.setViewModel(mViewModel);
    }

    private void observeViewModels() {
        if (mViewModel != null) {
            mViewModel.getExpandedSearchAreaLVD().observe(this, expanded -> {
                // The expand/collapse control is shown only while the search area is collapsed,
                // and the keyboard is hidden on every change of state.
                mBinding.setExpandedSearchArea(expanded);
                mBinding.setExpandCollapseVisible(!expanded);
                Utils.hideSoftKeyBoard(this);
            });
            MutableLiveData<Integer> totalOffers = mViewModel.getTotalOffers();
            totalOffers.observe(this, mBinding::setTotalOffers);

            MutableLiveData<String> portal = mViewModel.getPortal();
            portal.observe(this, mBinding::setPortal);

            mViewModel.getCollapseOrExpandedByUserLVD().observe(this, byUser -> {
                // The flag follows the emitted value.
                expandedCollapseByUser = Boolean.TRUE.equals(byUser);
                mBinding.setAnimate(true);
            });

            // Each OfferSearch the view model emits (for example after mViewModel.search()) opens
            // the offers list through onSearch.
            mViewModel.getOfferSearchDataLVD().observe(this, this::onSearch);
            mRecentOffersVIew.getTotalRecents().observe(this, this::handleSearchAreaExpansion);
            mViewModel.getMailVerificationPopup().observe(this, visible -> {
                // Mail status is re-checked each time the pop-up visibility changes, before the
                // new visibility is applied.
                setMailVerificationStatus();
                mBinding.setMailVerifiedPopupVisible(visible);
            });
            mViewModel.getMailVerificationBanner().observe(this, visible -> mBinding.setMailVerifiedBannerVisible(visible));
            mViewModel.getMailVerificationPopupOpenClientButton().observe(this, visible -> mBinding.setMailVerificationPopupOpenClientButton(visible));
            mViewModel.getMailVerificationPopupResendButton().observe(this, visible -> mBinding.setMailVerificationPopupResendButton(visible));
        }
    }

    @Deprecated
    private void initSuggestedOffersBottomSheet() {
            // The sheet is created only when the setting is enabled, so mSuggestedBottomSheetView
            // stays null otherwise and callers must check it.
            if (App.settingsService.isSuggestedAtHomeEnabled()) {
                mSuggestedBottomSheetView = new SuggestedBottomSheetView(HomeActivity.this, (ViewGroup) mBinding.getRoot().findViewById(R.id.suggested_container), mBinding.getRoot().findViewById(R.id.modal_view));
                getLifecycle().addObserver(mSuggestedBottomSheetView);
            }
    }

    private void initVerifyMailModal() {
        // BaseActivity.onResume registers this activity on the bus, so CandidateLoadedEvent and
        // RecentSearchesLoadedEvent reach the onEvent handlers below.
        UserCredentialsLoadedListener.getInstance(this).registerBus();

        // Shows the banner at once from the stored flag; a later CandidateLoadedEvent can close it
        // or set the pop-up buttons and text.
        if (LoginService.isLogged() && !App.settingsService.getUserMailVerified()) {
            mViewModel.openMailVerificationBanner();
        }
    }

    private void initRecentOffersContainer() {
        mRecentOffersVIew = new RecentOffersView(this, mBinding.getRoot().findViewById(R.id.recent_container));
        // Registered as a lifecycle observer so the view can react to this activity's lifecycle
        // changes.
        getLifecycle().addObserver(mRecentOffersVIew);
    }

    private void initNewFeaturesPopUp() {
        mNewFeaturesView = new NewFeaturesView(this, (ViewGroup) mBinding.getRoot().findViewById(R.id.new_features_container));
        getLifecycle().addObserver(mNewFeaturesView);
    }

    private void initPositionAutoCompleteAdapter() {
        mBinding.homeAutocompletePosition.setLoadingIndicator(mBinding.homeSearchPgb);
        // The adapter is handed the text view and no reference to it is kept here.
        new AutoCompleteAdapter(this, SuggestOrigin.JOB_POSITION_ON_SEARCH, -1, mBinding.homeAutocompletePosition);
        mBinding.homeAutocompletePosition.setOnEditorActionListener((tv, actionId, event) -> {
            boolean handled = false;
            // Only the keyboard's search action is consumed; returning false for other actions
            // leaves them to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();//Hide the keyboard explicitly when searching from the Ime
                mViewModel.search();
                handled = true;
            }
            return handled;
        });
    }

    private void initCityAutoCompleteAdapter() {
        mBinding.homeAutocompleteCity.setLoadingIndicator(mBinding.homeSearchCityPgb);
        AutoCompleteCityAdapter cityAdapter = new AutoCompleteCityAdapter(this, SuggestOrigin.CITY_ON_SEARCH, -1, mBinding.homeAutocompleteCity);
        // A picked city suggestion goes to the view model, so the search it builds can use the
        // chosen city.
        cityAdapter.setOnSuggestionSelectedListener((origin, citySuggest) -> mViewModel.onCitySelected(citySuggest));
        mBinding.homeAutocompleteCity.setOnEditorActionListener((tv, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();//Hide the keyboard explicitly when searching from the Ime
                mViewModel.search();
                handled = true;
            }
            return handled;
        });
    }

    private void initMenuFragment() {
        // Everything is hidden first, so items left over from the other login state do not stay
        // visible; then only the filtered items are shown.
        hideAllMenuItems();
        showMenuItems();
        toggleQvmpHighlight();
        toggleSkillsTestHighlight();
    }

    /**
     * Both the logged and unlogged highlight views follow the same setting; whichever parent item
     * is hidden hides its highlight with it.
     */
    private void toggleQvmpHighlight() {
        findViewById(R.id.home_item_who_saw_my_cv_logged_highlight).setVisibility(
                App.settingsService.isQvmpHighlighted()
                        ? View.VISIBLE
                        : View.GONE);
        findViewById(R.id.home_item_who_saw_my_cv_unlogged_highlight).setVisibility(
                App.settingsService.isQvmpHighlighted()
                        ? View.VISIBLE
                        : View.GONE);
    }

    private void toggleSkillsTestHighlight() {
        findViewById(R.id.home_item_skills_test_logged_highlight).setVisibility(
                App.settingsService.isSkillsTestHighlighted()
                        ? View.VISIBLE
                        : View.GONE);
        findViewById(R.id.home_item_skills_test_unlogged_highlight).setVisibility(
                App.settingsService.isSkillsTestHighlighted()
                        ? View.VISIBLE
                        : View.GONE);
    }

    private void hideAllMenuItems() {
        // Iteration stops at the first value id with no view in this layout, and items after it
        // keep their current visibility.
        for (Map.Entry<Integer, Integer> pair : menuItems.entrySet()) {
            int viewId = pair.getValue();
            View menuItem = findViewById(viewId);
            if (menuItem == null) {
                break;
            }
            menuItem.setVisibility(View.GONE);
        }
    }

    private void showMenuItems() {
        // Like hideAllMenuItems, this stops at the first id that has no view.
        for (Integer showableMenuItemViewId : getMenuItems()) {
            View menuItem = findViewById(showableMenuItemViewId);
            if (menuItem == null) {
                break;
            }
            menuItem.setVisibility(View.VISIBLE);
        }
    }

    private ArrayList<Integer> getMenuItems() {
        ArrayList<Integer> returnedItems = new ArrayList<>();
        boolean isLogged = LoginService.isLogged();
        // A candidate counts as premium when the stored product differs from NONE.
        boolean isCandidatePremium = App.settingsService.getProduct() != Candidate.Product.NONE.Value;
        ArrayList<Integer> shownMenuItems = isLogged ? loggedMenuItems : unloggedMenuItems;
        for (Integer shownMenuItem : shownMenuItems) {
            if (shownMenuItem == null) {
                continue;
            }
            boolean shouldAdd = true;
            // Items without a case here are always kept. For example, logged in with product NONE
            // and configuration 100 enabled, premium_account_logged is kept and
            // premium_account_premium_logged is dropped; with a paid product it is the other way
            // round.
            switch (shownMenuItem) {
                case R.id.home_item_premium_promo:
                    shouldAdd = ConfigurationEnabled.isEnabled(100);
                    break;
                case R.id.home_item_premium_account_logged:
                    shouldAdd = ConfigurationEnabled.isEnabled(100)
                            && App.settingsService.getProduct() == Candidate.Product.NONE.Value;
                    break;
                case R.id.home_item_premium_account_premium_logged:
                    shouldAdd = ConfigurationEnabled.isEnabled(100)
                            && App.settingsService.getProduct() != Candidate.Product.NONE.Value;
                    break;
                case R.id.home_item_skills_test_logged:
                case R.id.home_item_skills_test_unlogged:
                    shouldAdd = IS_SKILLS_TEST_ENABLED;
                    break;
                case R.id.home_item_who_saw_my_cv_logged:
                    // The non-short-circuit operators give the same result as || and &&. For
                    // example, IS_QVMP_ENABLED false, IS_PREMIUM_QVMP_ENABLED true and a premium
                    // candidate gives true; the same flags with a non-premium candidate give
                    // false.
                    shouldAdd = IS_QVMP_ENABLED | (IS_PREMIUM_QVMP_ENABLED & isCandidatePremium);
                    break;
                case R.id.home_item_who_saw_my_cv_unlogged:
                    shouldAdd = IS_QVMP_ENABLED;
                    break;
            }
            if (shouldAdd) {
                returnedItems.add(shownMenuItem);
            }
        }

        return returnedItems;
    }

    @Override
    public void onNetWorkChange(boolean isConnectionAvailable) {

    }

    @Override
    public int getMenuItemSelected() {
        // Tells the navigation code that the job-search entry is the current screen.
        return R.id.menu_item_search_job;
    }

    /**
     * Opens the offers list for the search emitted by the view model
     **/
    private void onSearch(OfferSearch offerSearch) {
        Intent intentToList = new Intent(this, OffersListActivity.class);
        // OffersListActivity reads the search from "param1"; "param2" is always 0 from this
        // screen.
        intentToList.putExtra("param1", offerSearch);
        intentToList.putExtra("param2", 0);
        startActivity(intentToList);
        // Tracking and the Firebase search event are sent after the list is started, once per
        // emitted search.
        sendEventTrack(TrackingEventData.JobSearchFromBasic);
        sendFirebaseEvent(offerSearch);
    }

    private void handleSearchAreaExpansion(int recents) {
        // The threshold is a stored remote parameter. For example, with 3 and 5 recent searches
        // the area collapses, and with 1 recent search it stays fully expanded.
        int recentMinToShowArea = App.settingsService
                .getStoredParamInt("new_min_recents_to_minimize_search_area_at_home");

        // Read before the setter below, so it holds the previous enabled state and the comparison
        // detects a change.
        boolean currentStatus = mBinding.getExpandCollapseEnabled();
        boolean overMin = recents >= recentMinToShowArea;
        mBinding.setExpandCollapseEnabled(overMin);

        // only bypass if user hasn't clicked
        if (!expandedCollapseByUser || currentStatus != overMin) {
            // Minimized
            if (recents >= recentMinToShowArea) {
                mBinding.setExpandCollapseVisible(true);
                mViewModel.collapseSearchArea();
                mBinding.nestedScrollView.scrollTo(0, 0); //Avoid the scroll to change after this operation
            }
            // Full area
            else {
                mBinding.setExpandCollapseVisible(false);
                mViewModel.expandSearchArea();
            }
        }
    }

    /**
     * Subscribe module events
     **/

    /* RECENTS EVENT **/
    public void onEvent(RecentSearchesLoadedEvent event) {
        // Passes the loaded recent searches to the recent offers view.
        mRecentOffersVIew.upDateNewJobs(event.getSearches());
    }

    public void goToOnboardingReactivity() {
        Intent intent = new Intent(this, OnBoardingReactivity.class);
        // CLEAR_TASK with NEW_TASK starts onboarding in a fresh task with no earlier activities,
        // and finish also ends this instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onEvent(CandidateLoadedEvent event) {
        // The superclass handles the event first; this override only adds the mail verification
        // handling.
        super.onEvent(event);
        if (event.getCandidate().mailVerified) {
            mViewModel.closeMailVerificationBanner();
        } else {
            Date verifyRetryAfter = App.settingsService.getUserMailVerifyRetryAfter();
            // A resend is allowed when no retry time is stored or the stored time is already past.
            // For example, a retry time ten minutes ahead disables the resend and shows the "sent"
            // text.
            boolean isRetryAllowed = (verifyRetryAfter == null || verifyRetryAfter.before(new Date()));
            mViewModel.togglePopupButtons(isRetryAllowed);
            setPopupText(isRetryAllowed);
            mViewModel.openMailVerificationBanner();
        }
    }

    private void sendFirebaseEvent(OfferSearch offerSearch) {
        // Logs Firebase's standard search event with the typed search text as its search term.
        Bundle bundle = new FirebaseBundle.Builder()
                .put(Param.SEARCH_TERM, offerSearch.getSearchText())
                .build();

        App.firebaseAnalytics.logEvent(Event.SEARCH, bundle);
    }

    private void setMailVerificationStatus() {
        // Does nothing for a logged-out user. For a logged-in user with a stored unverified flag
        // it fetches the candidate asynchronously, so the banner state is decided later rather
        // than here.
        if (LoginService.isLogged()) {
            if (App.settingsService.getUserMailVerified()) {
                mViewModel.closeMailVerificationBanner();
            } else {
                mCandidateService.getAsync(App.settingsService.getCandidateId());
            }
        }
    }

    private void setPopupText(boolean isRetryPossible) {
        TextView text = (TextView) findViewById(R.id.popup_text);
        // The pop-up text view may not be in the current layout, so a missing view is skipped.
        if (text != null) {
            text.setText((isRetryPossible) ? R.string.mail_verification_not_received : R.string.mail_verification_sent);
        }
    }

    /**
     * The View parameter is unused. The pop-up replaces the banner, so the banner is closed as the
     * pop-up opens.
     */
    public void openMailVerificationPopupAndCloseBanner(View v) {
        mViewModel.openMailVerificationPopup();
        mViewModel.closeMailVerificationBanner();
    }

    /**
     * Closing the pop-up fetches the candidate again, so a mail verified meanwhile is noticed.
     */
    public void closeMailVerificationPopupAndTriggerFetchCandidate(View v) {
        mViewModel.closeMailVerificationPopup();
        mCandidateService.getAsync(App.settingsService.getCandidateId());
    }

    public void openMailClient(View v) {
        mViewModel.closeMailVerificationPopup();
        // The request code brings control back to onActivityResult, which refetches the candidate
        // after the mail client returns.
        openMailClient(VERIFY_MAIL_REQUEST);
    }

    public void resendMailVerification(View v) {
        mViewModel.closeMailVerificationPopup();
        // The throttle is set to 1 minute before the request and raised to 10 minutes on success
        // or on status 429.
        App.settingsService.setThrottleMailVerificationMins(1);
        try {
            mCandidateService.resendMailVerification(App.settingsService.getCandidateId(),
                    new BaseCallback<String>(TAG, "resendMailVerification()") {
                        @Override
                        public void success(String s, Response response) {
                            App.settingsService.setThrottleMailVerificationMins(10);
                            mViewModel.openMailVerificationPopup();
                            super.success(s, response);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            try {
                                // 410 closes the banner and refetches the candidate; 429 sets the
                                // 10-minute throttle and still opens the pop-up. Any other status
                                // is rethrown into the catch below, as is an exception from a
                                // response-less error. Either way it is logged, and super.failure
                                // always runs afterwards.
                                switch (error.getResponse().getStatus()) {
                                    case 410:
                                        mViewModel.closeMailVerificationBanner();
                                        mCandidateService.getAsync(App.settingsService.getCandidateId());
                                        break;
                                    case 429:
                                        App.settingsService.setThrottleMailVerificationMins(10);
                                        mViewModel.openMailVerificationPopup();
                                        break;
                                    default:
                                        throw error;
                                }
                            } catch (Exception e) {
                                Crashlytics.getInstance().core.logException(e);
                            }
                            super.failure(error);
                        }
                    });
        } catch (Exception e) {
            // Catches exceptions thrown while starting the request; failures reported later go
            // through the callback instead.
            Crashlytics.getInstance().core.logException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored: any return from the mail client launched with
        // VERIFY_MAIL_REQUEST refetches the candidate, but only for a logged-in user.
        if (requestCode == VERIFY_MAIL_REQUEST) {
            if (LoginService.isLogged()) {
                mCandidateService.getAsync(App.settingsService.getCandidateId());
            }
        }
    }
}
