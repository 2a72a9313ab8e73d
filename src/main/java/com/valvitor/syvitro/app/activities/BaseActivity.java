/*
 * Base screen that builds each screen's shared plumbing in onCreate, keeps it subscribed while
 * visible, and routes side-menu choices to their target screens. onCreate runs in a fixed order:
 * layout, service instances, presentation-model injection, intent parsing, views, drawer,
 * messaging registration. onResume and onPause then register and unregister the notification
 * receiver, the event bus and the presentation model's bus as a mirrored pair. Drawer taps,
 * toolbar items, header clicks and bus events all funnel into onMenuItemSelected. When a logged-in
 * user must renew the legal terms, it parks the destination in lastScreen, and onActivityResult
 * replays it through handleLastAction.
 */
package com.valvitor.syvitro.app.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.InitInstantiationProcess;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.activities.intentParameters.IntentExtrasService;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.entities.ItemDictionary;
import com.valvitor.syvitro.app.events.GoToEditPersonalInfoEvent;
import com.valvitor.syvitro.app.events.NewMessagesLoadedEvent;
import com.valvitor.syvitro.app.events.OnActivityPausedEvent;
import com.valvitor.syvitro.app.events.OnActivityResumedEvent;
import com.valvitor.syvitro.app.events.StartActivityEvent;
import com.valvitor.syvitro.app.jobApplication.services.JobApplicationService;
import com.valvitor.syvitro.app.layout.INavigationController;
import com.valvitor.syvitro.app.layout.NavigationController;
import com.valvitor.syvitro.app.notifications.entitiesORM.NotificationReceived;
import com.valvitor.syvitro.app.notifications.inAppNotification.NotificationIntentBuilder;
import com.valvitor.syvitro.app.notifications.tracking.ITrackingFromNotificationService;
import com.valvitor.syvitro.app.notifications.tracking.TrackingFromNotificationService;
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;
import com.valvitor.syvitro.app.screens.alertList.AlertListActivity;
import com.valvitor.syvitro.app.screens.appliesList.AppliesListActivity;
import com.valvitor.syvitro.app.screens.compuadvisor.CompuAdvisorActivity;
import com.valvitor.syvitro.app.screens.contact.ContactActivity;
import com.valvitor.syvitro.app.screens.curriculum.CVActivity;
import com.valvitor.syvitro.app.screens.detail.detailFragment.useCases.GetAppliedIdsUseCase;
import com.valvitor.syvitro.app.screens.settings.SettingsActivity;
import com.valvitor.syvitro.app.services.ActivityStarterService;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.GooglePlayServicesService;
import com.valvitor.syvitro.app.services.IApplicationStarterService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.app.services.IGooglePlayServicesService;
import com.valvitor.syvitro.app.services.IUpdateApplicationService;
import com.valvitor.syvitro.app.services.LegalService;
import com.valvitor.syvitro.app.services.PendingRedirectionHandler;
import com.valvitor.syvitro.app.services.UpdateApplicationService;
import com.valvitor.syvitro.app.services.UserTrackingService;
import com.valvitor.syvitro.app.services.actions.DispatchTouchEvents;
import com.valvitor.syvitro.app.services.actions.IDispatchTouchEvents;
import com.valvitor.syvitro.app.services.actions.ILogoutService;
import com.valvitor.syvitro.app.services.actions.LogoutService;
import com.valvitor.syvitro.app.services.analytics.events.ActivityStartedEvent;
import com.valvitor.syvitro.app.utils.Utils;
import com.valvitor.syvitro.crosscutting.commons.CustomContextWrapper;
import com.valvitor.syvitro.crosscutting.commons.IntentExtras;
import com.valvitor.syvitro.crosscutting.commons.PortraitBaseActivity;
import com.valvitor.syvitro.crosscutting.enums.ErrorDialogs;
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;
import com.valvitor.syvitro.crosscutting.utils.Globals;
import com.valvitor.syvitro.crosscutting.utils.ToolBarCreator;
import com.valvitor.syvitro.data.entities.Candidate;
import com.valvitor.syvitro.domain.annotations.NotificationType;
import com.valvitor.syvitro.domain.events.CandidateLoadedEvent;
import com.valvitor.syvitro.domain.events.CandidateLoggedOutEvent;
import com.valvitor.syvitro.domain.events.EventTrackingEvent;
import com.valvitor.syvitro.domain.events.NetworkErrorEvent;
import com.valvitor.syvitro.domain.events.TimeoutErrorEvent;
import com.valvitor.syvitro.domain.services.candidate.CandidateService;
import com.valvitor.syvitro.kotlin.enums.LaunchOrigin;
import com.valvitor.syvitro.kotlin.notifications.FireBaseMessagingService;
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters;
import com.valvitor.syvitro.kotlin.services.appliedIds.AppliedIdsService;
import com.valvitor.syvitro.kotlin.services.launchOrigins.LaunchOriginMetadata;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * PRESENTATION_MODEL is optional at runtime: each call into it is null-checked, so a subclass may
 * leave presentationModel unset. Subclasses must supply getLayoutId and onNetWorkChange.
 */
public abstract class BaseActivity<PRESENTATION_MODEL extends IPresentationModel> extends PortraitBaseActivity implements IBaseActivity {
    public static final String CONSTANT_INTENT_IDP_TOKEN = "idpToken";
    /**
     * Extra key that carries the e-mail address into the login and register screens opened by
     * goToLoginWithMail and goToRegisterWithMail.
     */
    public static final String CONSTANT_INTENT_LOGIN_MAIL = "Login_mail";
    /**
     * Milliseconds that changeFragmentAsync waits after closing the drawer before navigating.
     */
    public static final int DELAY_ON_MENU_ITEM_SELECTED = 250;
    public static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Copy of the finishOnChangeActivity flag from the latest onMenuItemSelected call. It lets
     * handleLastAction finish this screen, or keep it, the same way once the legal screen returns.
     */
    private boolean _lastFinishOnChange;

    public ActivityStarterService activityStarterService;
    protected IApplicationStarterService applicationStarterService;
    public ICustomDialogService customDialogService;
    protected IDispatchTouchEvents dispatchTouchEvents;
    public FireBaseMessagingService firebaseMessagingService;
    public IGooglePlayServicesService googlePlayServicesService;
    /**
     * Filled in onResume from the EXTRA_EXTRAS parcelable; stays null when the intent has no such
     * extra.
     */
    public IntentExtras mIntentExtras;

    /**
     * Drawable id passed to setupToolBar. It picks the home-button action in onMenuItemSelected,
     * and only ic_menu lets updateMenuIconIfNeeded swap in the badge icon; 0 means no toolbar was
     * set up.
     */
    protected int mActionBarIcon;

    protected INavigationController navigationController;

    protected PRESENTATION_MODEL presentationModel;
    Menu menu;
    /**
     * Boxed so that null means no visibility was requested yet; resolveMenuVisibility acts only
     * once both menu and this value are non-null.
     */
    Boolean isMenuVisible;

    protected IIntentExtrasService intentExtrasService;

    protected IUpdateApplicationService updateApplicationService;

    /**
     * Shared tracking instance from TrackingFromNotificationService.getInstance(), used to report
     * that a notification was opened.
     */
    protected ITrackingFromNotificationService kpiFromNotificationService;

    protected ILogoutService logoutService;

    /**
     * When true, the home button opens the drawer instead of acting on mActionBarIcon; set only
     * through setupToolBar.
     */
    protected boolean drawerMode;

    /**
     * Menu id held back while the legal screen is shown. A value above 0 means a destination is
     * pending; 0 means none.
     */
    private int lastScreen;

    /**
     * Set true whenever onActivityResult runs and cleared by resumeActivity, which onResume calls
     * only when checkUpdateApplication returns true.
     */
    boolean isOnActivityResult = false;

    /**
     * Key of the IntentExtras parcelable; its presence in onResume marks the intent as opened from
     * a notification.
     */
    public final static String EXTRA_EXTRAS = "extra_extras_1";

    /**
     * Returning 0 makes loadLayout skip setContentView, leaving the subclass to set its own
     * content.
     */
    abstract protected int getLayoutId();

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Default of 0 for screens that highlight no drawer item; subclasses override it.
     */
    @Override
    public int getMenuItemSelected() {
        return 0;
    }

    @Override
    public boolean isNavigationControllerEnabled() {
        return true;
    }

    /**
     * Marks the item checked and defers navigation so the drawer can close first. Returning false
     * leaves selection handling to the caller.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.setChecked(true);
        changeFragmentAsync(item.getItemId());
        return false;
    }

    /**
     * Bus event that takes the same route as tapping the drawer header, so the legal-renewal check
     * also applies here.
     */
    public void onEvent(GoToEditPersonalInfoEvent event) {
        changeFragmentAsync(R.id.navigation_view_header);
    }

    public void onClickContact(View v) {
        changeFragmentAsync(R.id.menu_item_contact);
    }

    public void onClickLegalNotice(View v) {
        changeFragmentAsync(R.id.menu_item_legal_notice);
    }

    /**
     * The drawer is closed before the Handler posts onMenuItemSelected 250 ms later on the calling
     * thread's looper, with finishOnChangeActivity false so this screen stays in the back stack.
     * The null check covers calls made before setUpInstances has created the controller.
     */
    private void changeFragmentAsync(final int id) {

        if (navigationController != null)
            navigationController.closeMenu();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onMenuItemSelected(id, false);
            }
        }, DELAY_ON_MENU_ITEM_SELECTED);
    }

    /**
     * Order matters: setUpInstances must run before injectView, parseIntent and
     * navigationController.build, since they use the services it creates. onLoadedViews runs only
     * after loadViews, so the model sees the finished views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadLayout();

        // Only the class is passed, so pending redirections can be handled here before any service
        // instance exists.
        PendingRedirectionHandler.INSTANCE.processRedirection(this, getClass());

        setUpInstances();

        if (presentationModel != null)
            presentationModel.injectView(this);

        parseIntent();

        loadViews();

        if (presentationModel != null)
            presentationModel.onLoadedViews();

        // Not null-checked: a subclass that overrides setUpInstances must still create
        // navigationController, or this line throws.
        navigationController.build(this);

        googlePlayServicesService.setActivity(this);

        registerGoogleCloudMessaging();

        UserTrackingService.newPageViewed(this);

        // Entry animation; onBackPressed plays the reverse pair when leaving.
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

        // setStatusBarColor exists only from API 21, hence the version check;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the colour to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // let the window draw the status bar background
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }
    }


    /**
     * Lets a caller rebuild the drawer against another IBaseActivity view; onCreate builds it
     * against this activity.
     */
    public void initNavigationController(IBaseActivity view) {
        navigationController.build(view);
    }

    protected void loadLayout() {
        int layoutId = getLayoutId();
        if (layoutId != 0)
            setContentView(layoutId);
    }

    /**
     * Creates a fresh instance of each service per activity, except the tracking service, which is
     * shared. An override should call super, because onCreate, onResume and onPause dereference
     * these fields without null checks.
     */
    protected void setUpInstances() {
        updateApplicationService = new UpdateApplicationService();
        navigationController = new NavigationController(this);
        activityStarterService = new ActivityStarterService();
        customDialogService = new CustomDialogService(this);
        googlePlayServicesService = new GooglePlayServicesService();
        firebaseMessagingService = new FireBaseMessagingService();
        intentExtrasService = new IntentExtrasService();
        dispatchTouchEvents = new DispatchTouchEvents();
        logoutService = new LogoutService();
        kpiFromNotificationService = TrackingFromNotificationService.getInstance();
    }

    protected void loadViews() {
    }

    @Override
    public void onClickMenuShare() {

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Any exception raised while restoring saved state is printed and swallowed, so the activity
     * keeps running with whatever state was restored.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Toolbar and options-menu items reach the shared router with finishOnChangeActivity false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return onMenuItemSelected(item.getItemId(), false);
    }

    /**
     * Central menu router. It returns true for every id it handles, except the logged-in
     * change-portal branch, which leaves result false. Unknown ids return false so the platform
     * can handle them. renewLegal and the login state are read on every call, so a stored change
     * applies on the next tap.
     */
    protected boolean onMenuItemSelected(int id, boolean finishOnChangeActivity) {
        boolean result = false;

        // Login-state label handed to goToLoginFromMenu and goToRegisterFromMenu for subclasses
        // that override them.
        String labelMenuLateralLogin = (LoginService.isLogged()) ? "Logado" : "No logado";

        // Stored flag: a value above 0 together with a logged-in user sends the gated destinations
        // below to the legal screen first.
        final int renewLegal = App.settingsService.getStoredParamInt("new_MUST_RENEW_LEGAL");

        // Stored before the switch so a later legal-screen replay can reuse it.
        _lastFinishOnChange = finishOnChangeActivity;

        switch (id) {
            // Both ids are handled because the toolbar home button can report either the platform
            // id or the app's own id.
            case android.R.id.home:
            case R.id.home:
                // In drawer mode, home opens the drawer. Otherwise the home icon starts the home
                // screen and finishes this one, the back icon behaves like the back key, and the
                // menu icon does nothing.
                if (drawerMode) {
                    navigationController.openMenu(getCurrentFocus());
                } else {
                    switch (mActionBarIcon) {
                        case R.drawable.ic_action_home:
                            goToHome(null);
                            finish();
                            break;
                        case R.drawable.ic_ico_toolbar_back:
                            onBackPressed();
                            break;
                        case R.drawable.ic_menu:
                            break;
                        default:
                            break;
                    }
                }

                result = true;
                break;
            case R.id.menu_item_search_job:
                activityStarterService.start(this, HomeActivity.class);
                checkFinishOnChangeActivity(finishOnChangeActivity);
                result = true;
                break;
            // Gated destination. With renewLegal 1 and a logged-in user, lastScreen becomes this
            // id and the legal screen opens; on RESULT_OK, handleLastAction opens the applications
            // list. With renewLegal 0, or when logged out, it opens directly.
            case R.id.menu_item_my_applications:
                if (renewLegal > 0 && LoginService.isLogged()) {
                    lastScreen = R.id.menu_item_my_applications;
                    LegalService.Companion.startActivity(this);
                } else {
                    goToApplications(finishOnChangeActivity);
                }

                result = true;
                break;
            case R.id.menu_item_chat:
                if (renewLegal > 0 && LoginService.isLogged()) {
                    lastScreen = R.id.menu_item_chat;
                    LegalService.Companion.startActivity(this);
                } else
                    goToChat();
                result = true;
                break;
            case R.id.menu_item_my_alerts:
                if (renewLegal > 0 && LoginService.isLogged()) {
                    lastScreen = R.id.menu_item_my_alerts;
                    LegalService.Companion.startActivity(this);
                } else {
                    goToAlertList(finishOnChangeActivity);
                }

                result = true;
                break;
            case R.id.menu_item_my_resume:
                if (renewLegal > 0 && LoginService.isLogged()) {
                    lastScreen = R.id.menu_item_my_resume;
                    LegalService.Companion.startActivity(this);
                } else {
                    goToResume(finishOnChangeActivity);
                }

                result = true;
                break;
            // Skills-test entries skip the legal check here and always navigate directly.
            case R.id.menu_item_skills_test_logged:
                goToSkillsTest(finishOnChangeActivity);

                result = true;
                break;
            case R.id.menu_item_skills_test_unlogged:
                goToSkillsTestUnlogged(finishOnChangeActivity);

                result = true;
                break;
            case R.id.menu_item_who_saw_my_cv:
                if (renewLegal > 0 && LoginService.isLogged()) {
                    lastScreen = R.id.menu_item_who_saw_my_cv;
                    LegalService.Companion.startActivity(this);
                }else {
                    goToWhoHasSeenMyCv(finishOnChangeActivity);
                }
                result = true;
                break;
            case R.id.menu_item_who_saw_my_cv_unlogged:
                goToWhoHasSeenMyCvUnlogged(finishOnChangeActivity);
                result = true;
                break;
            case R.id.menu_item_settings:
                goToSettings();
                result = true;
                break;
            // A logged-in user must confirm, because changing portal logs out. The yes-button logs
            // out, opens the portal screen from the application context, closes the dialog, then
            // honours finishOnChangeActivity. Logged-out users go straight to the portal screen.
            case R.id.menu_item_change_portal:
                if (LoginService.isLogged()) {
                    navigationController.reloadMenu();
                    customDialogService.setButtonCancelStringId(R.string.no);
                    customDialogService.setButtonOkStringId(R.string.yes);
                    customDialogService.showConfirmationDialog(getString(R.string.message_change_portal_will_logout), new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            logoutService.doLogout();
                            activityStarterService.start(getApplicationContext(), ChangePortalActivity.class);
                            customDialogService.dismissConfirmationDialog();
                            checkFinishOnChangeActivity(finishOnChangeActivity);
                        }
                    });
                } else {
                    activityStarterService.start(this, ChangePortalActivity.class);
                    checkFinishOnChangeActivity(finishOnChangeActivity);
                    result = true;
                }
                break;
            // Logged-in premium entry; goToPremiumAccount decides between the account page and the
            // promo.
            case R.id.menu_premium_account_premium_logged:
                goToPremiumAccount();
                result = true;
                break;
            // Both promo ids share one path; the result comes back with request code 301.
            case R.id.menu_premium_account_unlogged:
            case R.id.menu_premium_account_logged:
                goToPremiumPromo();

                result = true;
                break;
            case R.id.menu_item_legal_notice:
                activityStarterService.start(this, LegalNoticeActivity.class);
                checkFinishOnChangeActivity(finishOnChangeActivity);
                result = true;
                break;
            // Contact opens without calling checkFinishOnChangeActivity, so this screen stays open
            // whatever the flag.
            case R.id.menu_item_contact:
                activityStarterService.start(this, ContactActivity.class);
                result = true;
                break;
            case R.id.menu_item_blog:
                goToBlog();
                result = true;
                break;
            case R.id.menu_item_companies:

                if (renewLegal > 0 && LoginService.isLogged()) {
                    lastScreen = R.id.menu_item_companies;
                    LegalService.Companion.startActivity(this);
                } else {
                    Intent companiesBrowserIntent = new Intent(this, CompuAdvisorActivity.class);
                    activityStarterService.start(this, companiesBrowserIntent);
                    checkFinishOnChangeActivity(finishOnChangeActivity);
                }

                result = true;
                break;

            // In this class, login and register both open LoginWithGoogleActivity through
            // overridable hooks.
            case R.id.menu_item_login:
                goToLoginFromMenu(finishOnChangeActivity, labelMenuLateralLogin);
                result = true;
                break;

            case R.id.menu_item_register:
                goToRegisterFromMenu(finishOnChangeActivity, labelMenuLateralLogin);
                result = true;
                break;

            case R.id.navigation_view_header:
                if (renewLegal > 0 && LoginService.isLogged()) {
                    lastScreen = R.id.navigation_view_header;
                    LegalService.Companion.startActivity(this);
                } else {
                    goToEditPersonalInfo(finishOnChangeActivity);
                }

                result = true;
                break;

            default:
                break;
        }

        return result;
    }

    /**
     * A candidate counts as premium when the stored product differs from Candidate.Product.NONE.
     * Premium opens the detail URL in a browser without expecting a result; anyone else falls back
     * to the promo page.
     */
    private void goToPremiumAccount() {
        boolean isCandidatePremium = (App.settingsService.getProduct() != Candidate.Product.NONE.Value);

        if (isCandidatePremium) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW);
            String urlToGo = App.settingsService.getPremiumDetailUrl();
            webIntent.setData(Uri.parse(urlToGo));
            startActivity(webIntent);
        } else {
            goToPremiumPromo();
        }
    }

    /**
     * Request code 301 is what onActivityResult matches to reload the candidate after the promo
     * page returns.
     */
    private void goToPremiumPromo() {
        String urlToGo = App.settingsService.getPremiumPromoURL();
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        webIntent.setData(Uri.parse(urlToGo));
        startActivityForResult(webIntent, 301);
    }

    /**
     * Starts through the startActivity(Class) override, which uses activityStarterService, then
     * applies the finish flag.
     */
    private void goToEditPersonalInfo(boolean finishOnChangeActivity) {
        startActivity(EditPersonalInfoActivity.class);
        checkFinishOnChangeActivity(finishOnChangeActivity);
    }

    private void goToResume(boolean finishOnChangeActivity) {
        activityStarterService.start(this, CVActivity.class);
        checkFinishOnChangeActivity(finishOnChangeActivity);
    }

    /**
     * Chat takes no finish flag, so the current screen stays open on both the direct and the
     * replayed path.
     */
    private void goToChat() {
        startActivity(ChatListConversationsActivity.class);
    }

    /**
     * Uses the platform startActivity directly rather than activityStarterService, and never
     * finishes this screen.
     */
    private void goToSettings() {
        Intent settingsIntent = new Intent(BaseActivity.this, SettingsActivity.class);
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(settingsIntent);
    }

    private void goToApplications(boolean finishOnChangeActivity) {
        Intent appliesIntent = new Intent(BaseActivity.this, AppliesListActivity.class);
        activityStarterService.start(this, appliesIntent);
        checkFinishOnChangeActivity(finishOnChangeActivity);
    }

    private void goToAlertList(boolean finishOnChangeActivity) {
        Intent alertListIntent = new Intent(BaseActivity.this, AlertListActivity.class);
        activityStarterService.start(this, alertListIntent);
        checkFinishOnChangeActivity(finishOnChangeActivity);
    }

    private void goToWhoHasSeenMyCv(boolean finishOnChangeActivity) {
        activityStarterService.start(this, WhoSeesMyProfileReactivity.class);
        checkFinishOnChangeActivity(finishOnChangeActivity);
    }

    private void goToWhoHasSeenMyCvUnlogged(boolean finishOnChangeActivity) {
        activityStarterService.start(this, WhoSeesMyProfileUnloggedActivity.class);
        checkFinishOnChangeActivity(finishOnChangeActivity);
    }

    private void goToSkillsTest(boolean finishOnChangeActivity) {
        activityStarterService.start(this, SkillsTestReactivity.class);
        checkFinishOnChangeActivity(finishOnChangeActivity);
    }

    private void goToSkillsTestUnlogged(boolean finishOnChangeActivity) {
        activityStarterService.start(this, SkillsTestUnloggedActivity.class);
        checkFinishOnChangeActivity(finishOnChangeActivity);
    }

    protected void goToPremiumAutopromo(boolean finishOnChangeActivity) {
        activityStarterService.start(this, PremiumAutopromoReactivity.class);
        checkFinishOnChangeActivity(finishOnChangeActivity);
    }

    /**
     * The blog opens in an external browser; its request code reaches onActivityResult, which
     * forwards it only to the navigation controller.
     */
    protected void goToBlog() {
        String urlToGo = App.settingsService.getBlogUrl();
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        webIntent.setData(Uri.parse(urlToGo));
        startActivityForResult(webIntent, Globals.REQUEST_CODE_GO_TO_SEE_BLOG);
    }

    /**
     * Overridable hook; the login label is unused in this base version and exists for overrides.
     */
    protected void goToLoginFromMenu(boolean finishOnChangeActivity, String labelMenuLateralLogin) {
        activityStarterService.start(this, LoginWithGoogleActivity.class);
        checkFinishOnChangeActivity(finishOnChangeActivity);
    }

    protected void goToRegisterFromMenu(boolean finishOnChangeActivity, String labelMenuLateralLogin) {
        activityStarterService.start(this, LoginWithGoogleActivity.class);
        checkFinishOnChangeActivity(finishOnChangeActivity);
    }


    /**
     * EXTRA_EXTRAS is copied into intentExtrasService before checkIsActivityLoadedFromNotification
     * reads it. Bus registration comes before posting OnActivityResumedEvent, and checkNewContent
     * runs last so the badge reflects the drawer state after navigationController.onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (getIntent().hasExtra(EXTRA_EXTRAS)) {
            // getExtras() is non-null here because hasExtra already returned true.
            mIntentExtras = getIntent().getExtras().getParcelable(EXTRA_EXTRAS);

            if (mIntentExtras != null) {
                intentExtrasService.setIntentCalledFromNotification(true);
                intentExtrasService.setNotificationTypeId(mIntentExtras.getNotificationTypeID());
                intentExtrasService.setUniqueNotificationId(mIntentExtras.getUniqueNotificationID());
                intentExtrasService.setIdentifier(mIntentExtras.getIdentifier());
                intentExtrasService.setIsRateAppEnableOnOpened(mIntentExtras.isRateAppPopUpEnabled());
            }
        }

        // Registered on every resume and unregistered in onPause, so banners appear only while
        // this screen is in front.
        IntentFilter filter = new IntentFilter("com.valvitor.syvitro.notificationMessage");
        filter.setPriority(1);
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(notificationsReceiver, filter);

        if (presentationModel != null) {
            presentationModel.registerBus();
            presentationModel.onResume();
        }

        AppEventsLogger.activateApp(this);
        eventBus.register(this);
        checkIsActivityLoadedFromNotification();
        eventBus.post(OnActivityResumedEvent.build());
        navigationController.onResume();

        // resumeActivity runs only when the update check passes; otherwise isOnActivityResult
        // keeps its previous value.
        if (updateApplicationService.checkUpdateApplication())
            resumeActivity();
        sendActivityStartedEvent();

        checkNewContent();
    }

    protected void resumeActivity() {
        isOnActivityResult = false;
    }

    /**
     * Mirrors onResume. Unregistering a receiver that was never registered throws
     * IllegalArgumentException, which is ignored so pause always completes. Dialogs and touch
     * handlers are cleared so none outlive the visible screen.
     */
    @Override
    protected void onPause() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationsReceiver);
        } catch (IllegalArgumentException e) {
        }

        eventBus.post(OnActivityPausedEvent.build());

        navigationController.onPause();
        eventBus.unregister(this);
        customDialogService.dismissAllDialogs();
        dispatchTouchEvents.removeAll();

        if (presentationModel != null)
            presentationModel.unregisterBus();

        // super.onPause runs before deactivating the app-events logger, the reverse of the order
        // in onResume.
        super.onPause();

        AppEventsLogger.deactivateApp(this);
    }

    /**
     * The premium reload runs first, then the navigation controller sees the result, then any
     * parked legal destination is replayed, and finally super passes the result on.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        isOnActivityResult = true;

        // Returning from the premium promo (code 301) while logged in drops any parked legal
        // destination and refreshes the candidate asynchronously.
        if (requestCode == 301 && LoginService.isLogged()) {
            lastScreen = 0;
            // reload the candidate after returning from the premium promo page
            new CandidateService().getAsync(App.settingsService.getCandidateId());
        }

        navigationController.onActivityResult(requestCode, resultCode, data);

        handleLastAction(requestCode, resultCode);

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleLastAction(final int requestCode, final int resultCode) {
        // Replays the menu destination that was held back for the legal-terms screen, but only
        // when RESULT_CONDITIONS_REQUEST_CODE_MAIN comes back with RESULT_OK and a destination was
        // stored; lastScreen is reset afterwards so one result never triggers two navigations.
        if (requestCode == Globals.RESULT_CONDITIONS_REQUEST_CODE_MAIN && resultCode == RESULT_OK && lastScreen > 0) {
            switch (lastScreen) {
                case R.id.menu_item_chat:
                    goToChat();
                    break;
                case R.id.menu_item_my_alerts:
                    goToAlertList(_lastFinishOnChange);
                    break;
                case R.id.menu_item_my_applications:
                    goToApplications(_lastFinishOnChange);
                    break;
                case R.id.menu_item_my_resume:
                    goToResume(_lastFinishOnChange);
                    break;
                case R.id.navigation_view_header:
                    goToEditPersonalInfo(_lastFinishOnChange);
                    break;
                case R.id.menu_item_skills_test_logged:
                    goToSkillsTest(_lastFinishOnChange);
                    break;
                case R.id.menu_item_skills_test_unlogged:
                    goToSkillsTestUnlogged(_lastFinishOnChange);
                    break;
                case R.id.menu_item_companies:
                    activityStarterService.start(this, new Intent(this, CompuAdvisorActivity.class));
                    checkFinishOnChangeActivity(_lastFinishOnChange);
                    break;
                case R.id.menu_item_who_saw_my_cv:
                    goToWhoHasSeenMyCv(_lastFinishOnChange);
                default:
                    break;
            }
            lastScreen = 0;
        }
    }

    /**
     * The new intent reaches the presentation model first, then loadIntentData reloads the extras
     * service and hands the intent to the model again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (presentationModel != null)
            presentationModel.onNewIntent(intent);

        loadIntentData(intent);
    }

    /**
     * Clears any pending redirection registered for this class before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        PendingRedirectionHandler.INSTANCE.onDestroy(getClass());

        super.onDestroy();
    }


    /**
     * Converts connectivity broadcasts into onNetWorkChange calls with the result of
     * Utils.hasConnection.
     */
    BroadcastReceiver netWorkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            onNetWorkChange(Utils.hasConnection(context));
        }
    };

    /**
     * Subclasses react here to connectivity changes reported by netWorkReceiver.
     */
    public abstract void onNetWorkChange(boolean hasConnection);

    /**
     * Listens for ConnectivityManager.CONNECTIVITY_ACTION on the activity context;
     * unregisterNetworkChangesReceiver undoes it.
     */
    private void registerNetWorkChangesReceiver() {
        if (netWorkReceiver != null)
            registerReceiver(netWorkReceiver, new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION
            ));
    }

    private void unregisterNetworkChangesReceiver() {
        if (netWorkReceiver != null)
            unregisterReceiver(netWorkReceiver);
    }

    /**
     * Reads the launching intent once during onCreate; later intents arrive through onNewIntent.
     */
    protected void parseIntent() {
        Intent intent = getIntent();
        loadIntentData(intent);
    }

    /**
     * Goes through getIntentExtrasService() rather than the field, so a subclass override of that
     * getter is honoured. The model gets the raw intent after the service has parsed it.
     */
    protected void loadIntentData(Intent intent) {
        IIntentExtrasService intentExtrasService = getIntentExtrasService();
        intentExtrasService.setIntent(intent);

        intentExtrasService.loadIntent();

        if (presentationModel != null)
            presentationModel.loadIntentData(intent);
    }

    /**
     * Handles the local broadcast "com.valvitor.syvitro.notificationMessage". A subclass can
     * return false from manageNotificationReceived to suppress the snackbar, but the chat refresh
     * below still runs either way.
     */
    public BroadcastReceiver notificationsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(@NotNull final Context context, @NotNull final Intent intent) {
            Log.i("FireBaseMessaging", "Receiving on base");
            // The payload is the serialized NotificationParameters stored under the
            // "notificationMessage" extra.
            NotificationParameters notificationParameters = (NotificationParameters) intent.getSerializableExtra("notificationMessage");

            if (manageNotificationReceived(notificationParameters)) {
                Intent notificationIntent = NotificationIntentBuilder.Companion.getIntentForNotification(BaseActivity.this, notificationParameters.getTypeId(), notificationParameters);

                if (notificationIntent != null) {
                    // The snackbar is anchored to the first child of the content frame, which is
                    // the root of this screen's layout.
                    ViewGroup rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                    showSnackBarMessageWithAction(rootView, notificationParameters.getMessage(), notificationIntent);
                }
            }

            checkChatMessagesIfNeeded(notificationParameters.getTypeId());
        }
    };

    /**
     * Only chat-message notifications trigger a reload of the messages; other types change nothing
     * here.
     */
    private void checkChatMessagesIfNeeded(int type) {
        if (type == NotificationType.ChatNewMessage) {
            InitInstantiationProcess.INSTANCE.getMessages();
        }
    }

    /**
     * Hook for subclasses; returning false suppresses the snackbar for this notification.
     */
    public boolean manageNotificationReceived(@Nullable NotificationParameters notificationParameters) {
        return true;
    }

    /**
     * Runs before onCreate, so App.settingsService must already be usable. Resources then resolve
     * with language "es" and the stored country code.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Locale newLocale = new
                Locale("es", App.settingsService.getStoredParamString("new_com.valvitor.syvitro.COUNTRY_CODE"));
        Context context = CustomContextWrapper.wrap(newBase, newLocale);
        super.attachBaseContext(context);
    }

    /**
     * Returns true only when the intent came from a notification and a stored NotificationReceived
     * matches its identifier. It reports the open, may set the rating popup flag, informs the
     * model, and records a launch origin with the unique id as medium and the type as campaign.
     * For example, ChatNewMessage gives source "chat_message"; an unlisted type leaves source
     * empty.
     */
    public boolean checkIsActivityLoadedFromNotification() {
        boolean result = false;

        if (intentExtrasService.getIntentCalledFromNotification()) {
            if (NotificationReceived.exists(intentExtrasService.getIdentifier())) {
                result = true;
                int identifier = intentExtrasService.getIdentifier();
                int type = intentExtrasService.getNotificationTypeId();
                final String unique = intentExtrasService.getUniqueNotificationId();

                kpiFromNotificationService.sendOpened(type, identifier, unique);

                if (intentExtrasService.isRateAppEnabledOnOpened())
                    App.settingsService.storeParam("show_rating_popup", true);

                if (presentationModel != null)
                    presentationModel.setActivityLoadedFromNotification(this.intentExtrasService);

                String source = "";

                switch (type) {
                    case NotificationType.IgnoreNotification:
                        source = "ignore_notification";
                        break;
                    case NotificationType.AlertNewOffers:
                        source = "new_offers";
                        break;
                    case NotificationType.MatchStatusModified:
                        source = "match_status_modified";
                        break;
                    case NotificationType.NewOffersOnRecentSearches:
                        source = "new_offers_recent_searches";
                        break;
                    case NotificationType.ChatNewMessage:
                        source = "chat_message";
                        break;
                    case NotificationType.UpdateApp:
                        source = "app_update";
                        break;
                    case NotificationType.SearchWithFilters:
                        source = "search_with_filters";
                        break;
                    case NotificationType.VersionUpdates:
                        source = "app_version_updates";
                        break;
                    case NotificationType.DeviceWithoutUse:
                        source = "device_without_use";
                        break;
                    case NotificationType.FollowCompany:
                        source = "company_follow";
                        break;
                    case NotificationType.FollowCompanyGrouped:
                        source = "company_follow_grouped";
                        break;
                    case NotificationType.CompetitorsReport:
                        source = "competitors_report";
                        break;
                    case NotificationType.CvView:
                        source = "cv_view";
                        break;
                    default:
                        break;
                }

                LaunchOriginMetadata metadata = new LaunchOriginMetadata(type);
                metadata.setMedium(unique);
                metadata.setSource(source);
                metadata.setCampaign(Integer.toString(type));

                App.launchOriginService.addLaunchOriginEvent(LaunchOrigin.NOTIFICATION, metadata);
            }
        }

        return result;
    }

    /**
     * Uses the event's own label by default.
     */
    @Override
    public void sendEventTrack(TrackingEventData eventData) {
        sendEventTrack(eventData, eventData.getLabel());
    }

    /**
     * Builds the tracking event from the category and action of eventData plus the given label,
     * and posts it for bus subscribers.
     */
    @Override
    public void sendEventTrack(TrackingEventData eventData, String label) {
        EventTrackingEvent event = new EventTrackingEvent(eventData.getCategory(), eventData.getAction(), label);
        eventBus.post(event);
    }

    @Override
    public void sendActivityStartedEvent() {
        eventBus.post(new ActivityStartedEvent(this));
    }

    /**
     * Class-based starts go through activityStarterService rather than the platform method.
     */
    @Override
    public void startActivity(Class<?> clazz) {
        activityStarterService.start(this, clazz);
    }


    /**
     * Empty defaults that subclasses override when they open detail screens or start for a result.
     */
    @Override
    public void startDetailActivity(IIntentExtrasService intentExtrasService) {

    }

    @Override
    public void startActivityForResult(IIntentExtrasService intentExtrasService, Class clazz, int requestCode) {

    }

    /**
     * Starts the intent carried by the bus event; a null event is ignored.
     */
    public void onEvent(StartActivityEvent startActivityEvent) {
        if (startActivityEvent != null)
            startActivity(startActivityEvent.getIntent());
    }

    /**
     * FCM registration happens only when Play services are available and a portal id above 0 is
     * stored. Any exception is logged so onCreate can continue.
     */
    protected void registerGoogleCloudMessaging() {
        try {
            if (googlePlayServicesService.checkPlayServices() && App.settingsService.getPortalId() > 0) {
                firebaseMessagingService.registerFCM();
            }
        } catch (Exception e) {
            log.i(TAG, "registerGoogleCloudMessaging", e.getMessage());
        }
    }

    /**
     * 0 is the default for screens without a menu resource.
     */
    protected int getMenuResourceId() {
        return 0;
    }

    /**
     * Stores the requested visibility and applies it now if the menu already exists.
     */
    @Override
    public void isMenuVisible(boolean visibility) {
        isMenuVisible = visibility;
        resolveMenuVisibility();
    }

    private void resolveMenuVisibility() {
        if (menu != null && isMenuVisible != null)
            menu.setGroupVisible(R.id.main_menu_group, isMenuVisible);
    }


    /**
     * Shared by the navigation helpers; finish() also runs any pending redirection.
     */
    private void checkFinishOnChangeActivity(boolean finishOnChangeActivity) {
        if (finishOnChangeActivity)
            finish();
    }

    /**
     * With confirmation, logout happens only when the dialog's OK button is pressed; without it,
     * logout runs immediately.
     */
    protected void doLogout(boolean showConfirmation) {
        if (showConfirmation) {
            customDialogService.showConfirmationDialog(getString(R.string.logout_confirmation_message), new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    performLogOut();
                }
            });
        } else {
            performLogOut();
        }
    }

    /**
     * The logout service finishes this activity and redirects to the home screen, then the
     * authentication service also logs out.
     */
    private void performLogOut() {
        logoutService.withFinish().withActivity(this).withRedirectToActivity(HomeActivity.class).doLogout();
        App.authenticationService.logout();
    }

    /**
     * A null count is ignored; otherwise it is stored and the drawer badge and menu icon are
     * refreshed.
     */
    public void onEvent(NewMessagesLoadedEvent event) {
        if (event.newMessages != null) {
            App.settingsService.storeParam("non_viewed_messages", event.newMessages);
            checkNewContent();
        }
    }

    /**
     * On logout, clears the stored applied offers and the in-memory applied ids so the next user
     * starts empty.
     */
    public void onEvent(CandidateLoggedOutEvent event) {
        new JobApplicationService()
                .truncateJobOffersApplied();

        AppliedIdsService.Companion.getInstance().clearIds();
    }

    /**
     * The network-lost dialog is suppressed while the stored
     * "new_is_last_conection_activity_enabled" flag is true.
     */
    public void onEvent(NetworkErrorEvent networkErrorEvent) {
        log.i(getClass().getSuperclass(), getClass().getSimpleName(), "NetworkErrorEvent");
        if (!App.settingsService.getStoredParamBoolean("new_is_last_conection_activity_enabled"))
            showErrorDialog(R.string.error_message_when_network_is_lost, ErrorDialogs.NetworkLost);
    }

    /**
     * Same suppression rule as NetworkErrorEvent, but with the timeout message.
     */
    public void onEvent(TimeoutErrorEvent timeoutErrorEvent) {
        log.i(getClass().getSuperclass(), getClass().getSimpleName(), "TimeoutErrorEvent");
        if (!App.settingsService.getStoredParamBoolean("new_is_last_conection_activity_enabled"))
            showErrorDialog(R.string.error_message_when_timeout_is_given_on_network, ErrorDialogs.NetworkTimeout);
    }

    /**
     * With a response, status 304 shows nothing and any other status shows the generic failure.
     * Without a response, Retrofit's NETWORK and HTTP kinds show the network-lost message, and
     * every other kind shows the generic failure.
     */
    public void onEvent(RetrofitError retrofitError) {
        Response response = retrofitError.getResponse();
        if (response != null) {
            if (response.getStatus() == 304) {
            } else {
                showErrorDialog(R.string.verification_failed_api_call, ErrorDialogs.Others);
            }
        } else {
            switch (retrofitError.getKind()) {
                case NETWORK:
                case HTTP:
                    showErrorDialog(R.string.error_message_when_network_is_lost, ErrorDialogs.NetworkLost);
                    break;
                default:
                    showErrorDialog(R.string.verification_failed_api_call, ErrorDialogs.Others);
                    break;

            }
        }


    }

    /**
     * A freshly loaded candidate can change which drawer entries apply, so the menu is rebuilt.
     */
    public void onEvent(CandidateLoadedEvent event) {
        navigationController.reloadMenu();
    }

    /**
     * Every showErrorDialog overload ends in customDialogService; overloads without a type use
     * ErrorDialogs.Others.
     */
    @Override
    public void showErrorDialog(String msg) {
        showErrorDialog(msg, ErrorDialogs.Others);
    }

    @Override
    public void showErrorDialog(int id) {
        showErrorDialog(id, ErrorDialogs.Others);
    }

    @Override
    public void showErrorDialog(String msg, ErrorDialogs errorDialogToShow) {
        customDialogService.showErrorDialog(msg, errorDialogToShow);
    }

    /**
     * Resolves the string resource before showing; an unknown id makes getString throw.
     */
    public void showErrorDialog(int id, ErrorDialogs errorDialogToShow) {
        customDialogService.showErrorDialog(getResources().getString(id), errorDialogToShow);
    }

    /**
     * Uses FLAG_ACTIVITY_NEW_TASK with the platform startActivity and requests no result; the
     * extra tells the login screen to return after a correct login.
     */
    @Override
    public void startLoginActivityAndReturnOnASuccessfullyLogin() {
        Intent intent = new Intent(BaseActivity.this, LoginWithGoogleActivity.class);
        intent.putExtra("com.readarbor.syvitro.ListingViewPagerActivity.RETURN_ON_LOGIN", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void startRegisterActivity() {
        Intent intent = new Intent(BaseActivity.this, RegisterBoxActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityStarterService.start(this, intent);
    }


    @Override
    public IIntentExtrasService getIntentExtrasService() {
        return intentExtrasService;
    }

    /**
     * An exception thrown during touch dispatch is swallowed and reported as not consumed (false)
     * instead of crashing the screen.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        boolean result = false;

        try {
            result = super.dispatchTouchEvent(ev);
        } catch (Exception ignored) {
        }

        return result;
    }

    @Override
    public int getInteger(int id) {
        return getResources().getInteger(id);
    }

    /**
     * The first back press closes an open drawer. Otherwise Utils.doubleCheckToExit decides
     * whether to leave, and leaving plays the reverse of the entry animation.
     */
    @Override
    public void onBackPressed() {
        if (navigationController.closeMenu())
            return;

        if (Utils.doubleCheckToExit(this, false)) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
    }

    /**
     * Every finish, including those from menu navigation, runs this class's pending redirection
     * before the activity closes.
     */
    @Override
    public void finish() {
        PendingRedirectionHandler.INSTANCE.performPendingRedirection(this, getClass());
        super.finish();
    }

    /**
     * Asks the window to keep the soft keyboard hidden; any failure is ignored.
     */
    @Override
    public void tryForceCloseKeyboard() {
        try {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void hideKeyboard() {
        Utils.hideSoftKeyBoard(this);
    }



    /**
     * Layout click handler; starts the home screen without finishing this one.
     */
    public void goToHome(View view) {
        startActivity(HomeActivity.class);
    }

    public void onClickCancel(View view) {
        finish();
    }

    public void onBack(View view) {
        finish();
    }

    /**
     * The adapter shows item 0 as grey hint text with an empty value in the closed spinner. After
     * loadedSpinnerValues with [Select, A, B], position 0 shows "Select" as the hint, while the
     * dropdown rows still show normal text. It starts with a single id-0 loading item.
     */
    protected Spinner buildSpinnerById(int id, AdapterView.OnItemSelectedListener listener) {
        ArrayAdapter<ItemDictionary> spinnerAdapter = new ArrayAdapter<ItemDictionary>(this, android.R.layout.simple_spinner_item) {
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (position == 0) {
                    ((TextView) v.findViewById(android.R.id.text1)).setText("");
                    ((TextView) v.findViewById(android.R.id.text1)).setHint(getItem(position).toString());
                }
                return v;
            }
        };
        Spinner spinner = (Spinner) findViewById(id);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(listener);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAdapter.add(new ItemDictionary(0, getString(R.string.loading)));

        return spinner;
    }


    /**
     * getPosition compares items with equals, so the match depends on how ItemDictionary defines
     * equality. An empty adapter is skipped and exceptions are only logged.
     */
    protected void trySetSpinnerPositionByItem(Spinner spinner, ItemDictionary item) {
        try {
            @SuppressWarnings("unchecked")
            ArrayAdapter<ItemDictionary> adapter = (ArrayAdapter<ItemDictionary>) spinner.getAdapter();
            if (adapter != null && adapter.getCount() > 0) {
                int index = adapter.getPosition(item);
                spinner.setSelection(index);
            }

        } catch (Exception ex) {
            log.e(TAG, "trySetSpinnerPositionByItem", ex);
        }
    }

    /**
     * Expects the ArrayAdapter built by buildSpinnerById. Contents are replaced and position 0 is
     * selected, so its entry acts as the hint; failures are logged.
     */
    protected void loadedSpinnerValues(Spinner spinner, java.util.Collection<ItemDictionary> values) {
        try {
            @SuppressWarnings("unchecked")
            ArrayAdapter<ItemDictionary> adapter = (ArrayAdapter<ItemDictionary>) spinner.getAdapter();
            adapter.clear();
            adapter.addAll(values);
            spinner.setSelection(0);

        } catch (Exception ex) {
            log.e(TAG, "loadedSpinnerValues", ex);
        }
    }

    /**
     * Open dialogs are dismissed first so the snackbar is not hidden behind them; a null view
     * shows nothing.
     */
    public void showSnackBarMessage(View v, String message) {
        if (customDialogService != null)
            customDialogService.dismissAllDialogs();

        if (v != null)
            Snackbar.make(v, message, Snackbar.LENGTH_LONG).show();
    }

    public void showSnackBarMessageWithAction(View v, String message, final Intent intent) {
        if (customDialogService != null)
            customDialogService.dismissAllDialogs();

        if (v != null) {
            // A custom duration of 10000 ms; the action starts the intent built for the
            // notification.
            Snackbar snackbar = Snackbar.make(v, message, 10000)
                    .setActionTextColor(getResources().getColor(R.color.colorAccent))
                    .setAction("Ir", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(intent);
                        }
                    });

            snackbar.show();
        }
    }

    /**
     * Stores drawerMode and the icon id, which onMenuItemSelected and updateMenuIconIfNeeded read
     * later.
     */
    public void setupToolBar(Toolbar toolbar, String title, int iconRes, boolean drawerMode) {
        this.drawerMode = drawerMode;

        mActionBarIcon = iconRes;

        new ToolBarCreator.ToolBarBuilder(this, toolbar)
                .title(title)
                .iconRes(iconRes)
                .build();
    }

    /**
     * Drawer mode is true only when the icon is ic_menu.
     */
    public void setupToolBar(Toolbar toolbar, String title, int iconRes) {
        setupToolBar(toolbar, title, iconRes, iconRes == R.drawable.ic_menu);
    }

    /**
     * Acts only on the ic_menu icon, swapping in ic_menu_new_content while there is new content;
     * with no icon set or no action bar it does nothing.
     */
    private void updateMenuIconIfNeeded(boolean newContent) {
        if (mActionBarIcon == 0) return;

        ActionBar toolbar = getSupportActionBar();

        if (toolbar == null) return;

        if (mActionBarIcon == R.drawable.ic_menu) {
            if (newContent)
                toolbar.setHomeAsUpIndicator(R.drawable.ic_menu_new_content);
            else
                toolbar.setHomeAsUpIndicator(R.drawable.ic_menu);
        }
    }

    /**
     * The boolean from manageBadges decides whether the menu icon shows the new-content variant.
     */
    private void checkNewContent() {
        updateMenuIconIfNeeded(navigationController.manageBadges());
    }

    /**
     * Opens the mail login box, which is expected to return here after a correct login.
     */
    public void goToLoginAndReturn(View view) {
        Intent intent = new Intent(this, LoginBoxActivity.class);
        intent.putExtra("com.readarbor.syvitro.ListingViewPagerActivity.RETURN_ON_LOGIN", true);
        startActivityForResult(intent, Globals.REQUEST_CODE_GO_TO_LOGIN);
    }

    /**
     * The request code shows how the login was started: 101 when the caller expects a return after
     * a correct login, REQUEST_CODE_GO_TO_LOGIN otherwise.
     */
    public void goToLoginWithMail(String mail, boolean shouldReturnOnLoginCorrectly) {
        Intent intent = new Intent(this, LoginBoxActivity.class);
        intent.putExtra("com.readarbor.syvitro.ListingViewPagerActivity.RETURN_ON_LOGIN", shouldReturnOnLoginCorrectly);
        intent.putExtra(CONSTANT_INTENT_LOGIN_MAIL, mail);
        startActivityForResult(intent, shouldReturnOnLoginCorrectly ? 101 : Globals.REQUEST_CODE_GO_TO_LOGIN);
    }

    /**
     * Registration reuses the login request code, so a caller handles both results in one branch.
     */
    public void goToRegisterWithMail(String mail) {
        Intent intent = new Intent(this, RegisterBoxActivity.class);
        intent.putExtra("com.readarbor.syvitro.ListingViewPagerActivity.RETURN_ON_LOGIN", true);
        intent.putExtra(CONSTANT_INTENT_LOGIN_MAIL, mail);
        startActivityForResult(intent, Globals.REQUEST_CODE_GO_TO_LOGIN);
    }

    /**
     * Opens the Google login screen in a new task and finishes this screen.
     */
    public void goToRegisterCandidate(View view) {

        Intent googleIntent = new Intent(this, LoginWithGoogleActivity.class);
        googleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        activityStarterService.start(this, googleIntent);
        finish();
    }

    /**
     * Opens a chooser of e-mail apps through CATEGORY_APP_EMAIL; requestCode comes from the
     * caller, and the method cannot be overridden.
     */
    public final void openMailClient(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_EMAIL);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_mail_client)), requestCode);
    }

    /**
     * Reloads the applied ids without waiting for the result; any exception is logged at debug
     * level and ignored.
     */
    protected void reloadApplies() {
        try {
            new GetAppliedIdsUseCase().loadIds(App.settingsService.getCandidateId()).subscribe();
        } catch (Exception ex) {
            Log.d("ANDROID_REAPPLY", "No SettingsService " + ex.getMessage());
        }
    }

    /**
     * Opens the Google login screen asking it to return here, with REQUEST_CODE_GO_TO_LOGIN as the
     * result code.
     */
    public void goToLoginFromNoLogedView(View v) {

        Intent intent = new Intent(this, LoginWithGoogleActivity.class);
        intent.putExtra("com.readarbor.syvitro.ListingViewPagerActivity.RETURN_ON_LOGIN", true);
        startActivityForResult(intent, Globals.REQUEST_CODE_GO_TO_LOGIN);
    }
}
