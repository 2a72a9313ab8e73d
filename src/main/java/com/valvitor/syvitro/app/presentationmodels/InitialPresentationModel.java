/*
 * Decides where the app goes at launch. onResume subscribes to the event bus, then either reloads
 * the portal configuration when a portal id is stored, or tries a login from a stored install
 * referrer and otherwise falls back to the pre-home screen. Portal configuration events lead to
 * Home or Login, and ads are fetched after a fresh save. A referrer login stores the returned
 * portal, posts the loaded credentials, queues the follow-up redirections and switches portal. The
 * avoid-login flag is shared by onResume and redirectHome, and the event handlers stay registered
 * only between onResume and onPause.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Intent;

import com.syvitro.library.crosscutting.EventBus;
import com.syvitro.library.crosscutting.IEventEmitter;
import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.activities.HomeActivity;
import com.valvitor.syvitro.app.activities.LoginActivity;
import com.valvitor.syvitro.app.activities.PreHomeActivity;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.core.annotations.Configuration;
import com.valvitor.syvitro.app.core.resolvers.ConfigurationEnabled;
import com.valvitor.syvitro.app.services.PendingRedirectionHandler;
import com.valvitor.syvitro.app.services.portalConfiguration.IPortalConfigurationService;
import com.valvitor.syvitro.app.services.portalConfiguration.PortalConfigurationService;
import com.valvitor.syvitro.app.useCases.LoginFromCampaignUseCase;
import com.valvitor.syvitro.app.utils.CLog;
import com.valvitor.syvitro.crosscutting.annotations.ActivityMapper;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.CampaignInstallData;
import com.valvitor.syvitro.data.entities.Redirection;
import com.valvitor.syvitro.data.entities.request.parameters.UserCredentials;
import com.valvitor.syvitro.data.entities.response.AdsResponse;
import com.valvitor.syvitro.domain.RestClient;
import com.valvitor.syvitro.domain.events.PortalConfigurationLoadedErrorEvent;
import com.valvitor.syvitro.domain.events.PortalConfigurationNotModified;
import com.valvitor.syvitro.domain.events.PortalConfigurationSavedEvent;
import com.valvitor.syvitro.domain.users.events.OnUserCredentialsLoaded;
import com.valvitor.syvitro.kotlin.activities.InitialActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InitialPresentationModel implements ILoggable, IEventEmitter {

    private static final String TAG = "InitialPM";

    /**
     * Launching activity; both redirect methods start the next screen from it and then finish it.
     */
    private InitialActivity activity;
    private final IPortalConfigurationService portalConfiguration;

    /**
     * True when the Login screen should be skipped; recomputed on each onResume, while
     * redirectHome can only turn it on.
     */
    private boolean avoidLoginRegisterPage;

    public InitialPresentationModel(InitialActivity initialActivity) {
        activity = initialActivity;
        portalConfiguration = PortalConfigurationService.getInstance(initialActivity);
        avoidLoginRegisterPage = false;
    }

    public void onResume() {
        log.i(TAG, "onResume", "");
        // Registration comes before the reload below so that configuration events it leads to can
        // reach the handlers here.
        eventBus.register(this);

        // Example: a stored flag of false with a non-empty stored user id still gives true,
        // because a logged user never needs the login page.
        avoidLoginRegisterPage = App.settingsService.getStoredParamBoolean("avoid_login_register_page") || isLogged();

        // A portal id above zero means a portal is already chosen, so its configuration is
        // refreshed and the outcome arrives as one of the events below. With no portal a referrer
        // login is tried, and only without a referrer does the user go to pre-home.
        if (App.settingsService.getPortalId() > 0) {
            portalConfiguration.reloadPortalConfiguration();
        } else if (!fromReferrer()) {
            redirectPreHome();
        }
    }

    public void onPause() {
        log.i(TAG, "onPause", "");
        eventBus.unregister(this);
    }

    /**
     * A user counts as logged when a non-empty user id is stored.
     */
    private boolean isLogged() {
        String userId = App.settingsService.getUserId();
        return !ValidationParams.isEmptyString(userId);
    }

    /**
     * The stored configuration is current, so the app goes straight on to Home or Login without
     * fetching ads.
     */
    public void onEvent(PortalConfigurationNotModified configurationNotModified) {
        log.i(TAG, "onEvent", "PortalConfigurationNotModified");
        redirectHome();
    }

    /**
     * Only logged: no redirect is made, so the initial screen stays shown.
     */
    public void onEvent(PortalConfigurationLoadedErrorEvent configurationLoadedErrorEvent) {
        log.i(TAG, "onEvent", "PortalConfigurationLoadedErrorEvent");
    }

    public void onEvent(PortalConfigurationSavedEvent configurationSavedEvent) {
        log.i(TAG, "onEvent", "PortalConfigurationSavedEvent");

        // Ads are requested asynchronously, and redirectHome runs without waiting for them.
        getAds();

        redirectHome();
    }

    /**
     * Fire-and-forget fetch on a new thread. A failed request becomes a new empty AdsResponse that
     * is saved like a real one, and exceptions while building the chain are ignored.
     */
    private void getAds() {
        CLog.Companion.print("ADS initial presentation model");
        try {
            App.restClient
                .getApiService()
                .getAds()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(result -> new AdsResponse())
                .subscribe(response -> response.save());
        } catch (Exception ex) {
        }
    }

    /**
     * Picks Home unless the login page must be shown. Example: a user who is not logged, with the
     * stored flag false and REGISTER_LOGIN_HOME_PAGE enabled, keeps the flag false, so
     * LoginActivity opens.
     */
    private void redirectHome() {
        log.i(TAG, "redirectHome", "");
        Class redirect = HomeActivity.class;
        // When REGISTER_LOGIN_HOME_PAGE is disabled the login/register page is always skipped.
        avoidLoginRegisterPage = avoidLoginRegisterPage || isLogged() || !ConfigurationEnabled.isEnabled(Configuration.REGISTER_LOGIN_HOME_PAGE);
        if (!avoidLoginRegisterPage) {
            log.i(TAG, "redirectHome", "Do not avoid LoginRegister");
            redirect = LoginActivity.class;
        }
        Intent intent = new Intent(activity, redirect);
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from Home or Login cannot
        // return here. The zero transition after finish suppresses the animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Opens pre-home without clearing the task, unlike redirectHome, and finishes this screen.
     */
    private void redirectPreHome() {
        log.i(TAG, "redirectPreHome", "");
        Class redirect = PreHomeActivity.class;
        Intent intent = new Intent(activity, redirect);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Returns true when a stored install referrer was found and a campaign login has been started;
     * further navigation is then left to onUserCredentialsRetrieved.
     */
    private boolean fromReferrer() {
        SettingsService settingsService = SettingsService.getInstance(activity);
        String referrerData = settingsService.getStoredParamString("install_referrer");
        boolean isFromReferrer;

        // A missing or empty referrer gives false, so onResume sends the user to pre-home.
        if (activity == null || referrerData == null || referrerData.isEmpty()) {
            isFromReferrer = false;
        } else {
            LoginFromCampaignUseCase loginFromCampaignUseCase = new LoginFromCampaignUseCase();
            // The login runs on an IO thread and delivers on the main thread. An error is reported
            // as null credentials, which leads to pre-home, and onErrorResumeNext then ends the
            // stream quietly so that subscribe without an error handler does not throw.
            loginFromCampaignUseCase.login(RestClient.getInstance(activity), new CampaignInstallData(activity, referrerData))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::onUserCredentialsRetrieved)
                    .doOnError(throwable -> onUserCredentialsRetrieved(null))
                    .onErrorResumeNext(Observable.empty())
                    .subscribe();

            // the referrer is consumed only once
            settingsService.storeParam("install_referrer", "");
            // Returned at once, before the login finishes, so onResume does not also redirect to
            // pre-home.
            isFromReferrer = true;
        }

        return isFromReferrer;
    }

    /**
     * Null credentials or a portal id of zero or less send the user to pre-home. Any positive
     * portal id reaches changePortal, even when isValid fails, but only valid credentials are
     * stored, announced and given redirections.
     */
    private void onUserCredentialsRetrieved(UserCredentials userCredential) {
        if (userCredential != null && userCredential.p > 0) {
            if (userCredential.isValid()) {

                SettingsService.getInstance(activity).storeParam("new_com.readarbor.syvitro.SETTING_PORTAL_ID", userCredential.p);

                // Posting the credentials lets bus listeners, such as LoginPresentationModel whose
                // onEvent takes this type, treat them as a finished login.
                EventBus.getInstance().post(new OnUserCredentialsLoaded(userCredential));

                // Queued redirections form a chain, each pair naming where to go from one step to
                // the next; rd EDIT_PERSONAL_INFO expands into a longer path through
                // ADD_NEW_FORMATION and either ONBOARDING or ADD_NEW_EXPERIENCE.
                PendingRedirectionHandler.INSTANCE.addRedirection(new Redirection(
                        ActivityMapper.HOME_ACTIVITY,
                        userCredential.rd,
                        true));
                // Example: rd EDIT_PERSONAL_INFO without onboarding queues Home to
                // EDIT_PERSONAL_INFO, EDIT_PERSONAL_INFO to ADD_NEW_FORMATION, ADD_NEW_FORMATION
                // to ADD_NEW_EXPERIENCE and ADD_NEW_EXPERIENCE to Home, four links in all.
                if (userCredential.rd == ActivityMapper.EDIT_PERSONAL_INFO) {
                    PendingRedirectionHandler.INSTANCE.addRedirection(new Redirection(
                            ActivityMapper.EDIT_PERSONAL_INFO,
                            ActivityMapper.ADD_NEW_FORMATION,
                            false));

                    // The onboarding branch needs a logged user, ONBOARDING_SKILLS_TEST_ENABLED on,
                    // onboarding requested after signup and not yet seen.
                    if (LoginService.isLogged() && ConfigurationEnabled.isEnabled(Configuration.ONBOARDING_SKILLS_TEST_ENABLED)
                            && App.settingsService.shouldOnboardAfterSignup()
                            && !App.settingsService.isOnboardingVisualized()) {
                        // Onboarding path: the formation step leads to ONBOARDING, which then
                        // returns to Home.
                        PendingRedirectionHandler.INSTANCE.addRedirection(new Redirection(
                                ActivityMapper.ADD_NEW_FORMATION,
                                ActivityMapper.ONBOARDING,
                                false));
                        PendingRedirectionHandler.INSTANCE.addRedirection(new Redirection(
                                ActivityMapper.ONBOARDING,
                                ActivityMapper.HOME_ACTIVITY,
                                false));
                    } else {
                        PendingRedirectionHandler.INSTANCE.addRedirection(new Redirection(
                                ActivityMapper.ADD_NEW_FORMATION,
                                ActivityMapper.ADD_NEW_EXPERIENCE,
                                false));
                        PendingRedirectionHandler.INSTANCE.addRedirection(new Redirection(
                                ActivityMapper.ADD_NEW_EXPERIENCE,
                                ActivityMapper.HOME_ACTIVITY,
                                false));
                    }
                } else {
                    // Any other target is a single round trip: Home to rd, then rd back to Home.
                    PendingRedirectionHandler.INSTANCE.addRedirection(new Redirection(
                            userCredential.rd,
                            ActivityMapper.HOME_ACTIVITY,
                            false));
                }
            }
            // Runs for every positive portal id, valid credentials or not, and the flag is set to
            // false before changePortal is called; this branch starts no activity itself.
            App.settingsService.storeParam("send_new_install_at_portal_config", false);
            portalConfiguration.changePortal(userCredential.p);
        } else {
            redirectPreHome();
        }
    }
}
