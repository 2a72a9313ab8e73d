/*
 * Exposes app settings, navigation and analytics to JavaScript as the native module named
 * SettingService. Most bridge methods settle a Promise: user data and onboarding flags come from
 * SettingsService for the current activity, and recent searches come from a local repository. The
 * two startActivity methods map a fixed set of screen keys to activity classes, send unknown keys
 * to the home screen, and build each Intent from the application context. The buildConfig field is
 * only set by getSettings, so getVersionName resolves an empty string until some call has gone
 * through getSettings.
 */
package com.valvitor.syvitro.modules;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.activities.ChangePortalActivity;
import com.valvitor.syvitro.app.activities.ChatListConversationsActivity;
import com.valvitor.syvitro.app.activities.HomeActivity;
import com.valvitor.syvitro.app.activities.LegalNoticeActivity;
import com.valvitor.syvitro.app.activities.LoginWithGoogleActivity;
import com.valvitor.syvitro.app.screens.alertList.AlertListActivity;
import com.valvitor.syvitro.app.screens.appliesList.AppliesListActivity;
import com.valvitor.syvitro.app.screens.company.CompanyActivity;
import com.valvitor.syvitro.app.screens.contact.ContactActivity;
import com.valvitor.syvitro.app.screens.curriculum.CVActivity;
import com.valvitor.syvitro.app.screens.offers.OffersListActivity;
import com.valvitor.syvitro.app.screens.settings.SettingsActivity;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.app.search.repository.RecentSearchRepository;
import com.valvitor.syvitro.app.services.analytics.FirebaseBundle;
import com.valvitor.syvitro.app.services.kpi.KpiService;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingServiceModule extends ReactContextBaseJavaModule {
    /**
     * Loaded by reflection in getSettings; it stays null until that runs, and also if the class
     * cannot be found.
     */
    Class<?> buildConfig;
    /**
     * Taken from the App static field at construction, so a later change to App.kpiService does
     * not reach the four competences test methods; sendKpi reads App.kpiService directly instead.
     */
    private KpiService _kpiService;

    /**
     * Looks up the BuildConfig class again on every call as a side effect, then asks
     * SettingsService for the instance tied to the current activity, which React gives as null
     * when no activity is attached.
     */
    public SettingsService getSettings() {
        try {
            buildConfig = Class.forName("com.valvitor.syvitro.BuildConfig");
        } catch (ClassNotFoundException e) {
            // A missing class is only logged, and buildConfig keeps whatever value it had before.
            e.printStackTrace();
        }
        return SettingsService.getInstance(getCurrentActivity());
    }

    private static final String DURATION_SHORT_KEY = "SHORT";
    private static final String DURATION_LONG_KEY = "LONG";

    public SettingServiceModule(ReactApplicationContext reactContext) {
        super(reactContext);

        _kpiService      = App.kpiService;
    }

    @Override
    public Map<String, Object> getConstants() {
        // JavaScript sees these as the constants SHORT and LONG, so scripts can pass the Toast
        // duration values to show without knowing their numbers.
        final Map<String, Object> constants = new HashMap<String, Object>();
        constants.put(DURATION_SHORT_KEY, Toast.LENGTH_SHORT);
        constants.put(DURATION_LONG_KEY, Toast.LENGTH_LONG);
        return constants;
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name, not under the class name.
        return "SettingService";
    }

    @ReactMethod
    public void getUser(Promise promise) {
        // Resolves one map with the user's ids, token, profile fields, portal, API host and device
        // API level; an exception thrown while reading any setting rejects the promise instead, so
        // no partial map is sent.
        try {
            WritableMap map = Arguments.createMap();

            SettingsService settings = getSettings();

            map.putString("candidateId", settings.getCandidateId());
            map.putString("curriculumId", settings.getCurriculumId());
            map.putString("userId", settings.getUserId());
            map.putString("authToken", settings.getAuthToken());
            map.putString("name", settings.getName());
            map.putString("email", settings.getEmail());
            map.putString("photo", settings.getPhotoURL());
            map.putInt("portalId", settings.getPortalId());
            map.putString("apiHost", settings.getApiHttpHost());
            // buildVersion is a literal written here, not read from BuildConfig, so it does not
            // follow VERSION_NAME.
            map.putInt("buildVersion", 235);
            map.putString("desiredPosition", settings.getUserDesiredPosition());
            map.putInt("sdkVersion", Build.VERSION.SDK_INT);
            promise.resolve(map);
        } catch (Exception ex) {
            promise.reject(ex);
        }
    }

    @ReactMethod
    public void show(String message, int duration) {
        // duration goes straight to Toast; the SHORT and LONG constants supply the two values
        // Toast defines.
        Toast.makeText(getReactApplicationContext(), message, duration).show();
    }

    @ReactMethod
    public void getVersionName(Promise callback) {
        try {
            // buildConfig is only filled in by getSettings, so a call made before any getUser or
            // onboarding query resolves an empty string.
            if (buildConfig != null) {
                // VERSION_NAME is read as a static field, so the argument to get is ignored; a
                // missing field throws and rejects the promise.
                Object versionName = buildConfig.getField("VERSION_NAME").get("");
                callback.resolve(versionName.toString());
            } else {
                callback.resolve("");
            }
        } catch (Exception e) {
            callback.reject(e);
        }
    }

    @ReactMethod
    public void startActivity(String clazz){
        try{
            // Keys are class paths below the app package. LoginBox and RegisterBox both open the
            // Google login screen, and any other key opens the home screen. A null key throws
            // inside the switch and is only logged, so nothing opens.
            switch (clazz){
                case "screens.appliesList.AppliesListActivity":
                    openActivity(AppliesListActivity.class);
                    break;
                case "screens.alertList.AlertListActivity":
                    openActivity(AlertListActivity.class);
                    break;
                case "screens.curriculum.CVActivity":
                    openActivity(CVActivity.class);
                    break;
                case "activities.ChatListConversationsActivity":
                    openActivity(ChatListConversationsActivity.class);
                    break;
                case "screens.settings.SettingsActivity":
                    openActivity(SettingsActivity.class);
                    break;
                case "screens.contact.ContactActivity":
                    openActivity(ContactActivity.class);
                    break;
                case "activities.LegalNoticeActivity":
                    openActivity(LegalNoticeActivity.class);
                    break;
                case "activities.LoginBoxActivity":
                case "activities.RegisterBoxActivity":
                    openActivity(LoginWithGoogleActivity.class);
                    break;
                case "activities.ChangePortalActivity":
                    openActivity(ChangePortalActivity.class);
                    break;
                default:
                    openActivity(HomeActivity.class);
                    break;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void startActivityAsNewTask(String clazz){
        try{
            // Same key mapping as startActivity, but every target clears the existing task; the
            // two switches have to list the same keys for both calls to reach the same screens.
            switch (clazz){
                case "screens.appliesList.AppliesListActivity":
                    openActivityAsNewTask(AppliesListActivity.class);
                    break;
                case "screens.alertList.AlertListActivity":
                    openActivityAsNewTask(AlertListActivity.class);
                    break;
                case "screens.curriculum.CVActivity":
                    openActivityAsNewTask(CVActivity.class);
                    break;
                case "activities.ChatListConversationsActivity":
                    openActivityAsNewTask(ChatListConversationsActivity.class);
                    break;
                case "screens.settings.SettingsActivity":
                    openActivityAsNewTask(SettingsActivity.class);
                    break;
                case "screens.contact.ContactActivity":
                    openActivityAsNewTask(ContactActivity.class);
                    break;
                case "activities.LegalNoticeActivity":
                    openActivityAsNewTask(LegalNoticeActivity.class);
                    break;
                case "activities.LoginBoxActivity":
                case "activities.RegisterBoxActivity":
                    openActivityAsNewTask(LoginWithGoogleActivity.class);
                    break;
                case "activities.ChangePortalActivity":
                    openActivityAsNewTask(ChangePortalActivity.class);
                    break;
                default:
                    openActivityAsNewTask(HomeActivity.class);
                    break;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openActivity(Class activityClass){
        openActivity(activityClass, null);
    }

    /**
     * The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required for
     * startActivity to launch from it; extras are attached only when a bundle is given.
     */
    private void openActivity(Class activityClass, Bundle bundle){
        Context context = this.getReactApplicationContext();
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    private void openActivityAsNewTask(Class activityClass){
        openActivityAsNewTask(activityClass, null);
    }

    private void openActivityAsNewTask(Class activityClass, Bundle bundle){
        Context context = this.getReactApplicationContext();
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TASK together with NEW_TASK finishes every activity already in the target task
        // before the new one starts, so pressing back does not return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @ReactMethod
    public void getRecentSearches(Promise promise) {
        WritableArray searchArr = Arguments.createArray();

        // The stored setting caps how many searches are read, newest first by dateLastSearch; each
        // entry becomes a bridge map through toReactArray, and an empty repository resolves an
        // empty array.
        int maxElementsToShow = App.settingsService.getStoredParamInt("new_recent_visible_elements");
          List<OfferSearch> recentSearchesList = new RecentSearchRepository().getAllItemsWithLimit(maxElementsToShow,"dateLastSearch","DESC");
        for(OfferSearch offerSearch : recentSearchesList) {
            searchArr.pushMap(offerSearch.toReactArray());
        }

        promise.resolve(searchArr);
    }

    @ReactMethod
    public void startOfferListActivity(Dynamic rOfferSearch){
        OfferSearch offerSearch = new OfferSearch();

        Bundle bundle = new Bundle();

        // Reading the map happens before the try, so a value that is not a map, or a missing or
        // mistyped key, throws from here. The try only covers bundling and starting, and a failure
        // there opens the list with no search.
        ReadableMap rosMap = rOfferSearch.asMap();

        offerSearch.setCityId(rosMap.getInt("cityId"));
        offerSearch.setLocationId(rosMap.getInt("locationId"));
        offerSearch.setSearchText(rosMap.getString("searchText"));

        try {
            // The search is passed to the list screen as a parcelable under the key param1.
            bundle.putParcelable("param1", offerSearch);
            openActivity(OffersListActivity.class, bundle);
        }catch (Exception e){
            openActivity(OffersListActivity.class);
        }
    }

    @ReactMethod
    public void startAdvisorActivity(Dynamic rAdvisor){
        Bundle bundle = new Bundle();

        // The three strings are read outside the try, as in startOfferListActivity; the company
        // screen then opens on the frg_about view at page 0 with those ids and the name.
        ReadableMap rAdvisorMap = rAdvisor.asMap();
        String companyId = rAdvisorMap.getString("companyId");
        String masterId = rAdvisorMap.getString("masterId");
        String companyName = rAdvisorMap.getString("companyName");

        try{

            bundle.putString("company_id", companyId);
            bundle.putString("company_master_id", masterId);
            bundle.putString("company_name", companyName);
            bundle.putString("initial_view", "frg_about");
            bundle.putInt("first_page", 0);

            openActivity(CompanyActivity.class, bundle);

        }catch(Exception e){
            openActivity(CompanyActivity.class);
        }
    }

    /**
     * These four competences test methods forward to the KPI service captured in the constructor.
     */
    @ReactMethod
    public void sendCompetencesTestStarted() {
        _kpiService.sendCompetencesTestStarted();
    }

    @ReactMethod
    public void sendCompetencesTestFinished() {
        _kpiService.sendCompetencesTestFinished();
    }

    @ReactMethod
    public void sendCompetencesTestStartedAgain() {
        _kpiService.sendCompetencesTestStartedAgain();
    }

    @ReactMethod
    public void sendCompetencesTestFinishedAgain() {
        _kpiService.sendCompetencesTestFinishedAgain();
    }

    @ReactMethod
    public void isOnBoardingEnabled(Promise promise) {
        // The flag comes from the settings for the current activity, and this call also refreshes
        // buildConfig through getSettings.
        promise.resolve(getSettings().isOnBoardingEnabled());
    }

    @ReactMethod
    public void isOnBoardingSkillsTestEnabled(Promise promise) {
        promise.resolve(getSettings().isOnBoardingSkillsTestEnabled());
    }

    public OfferSearch parseReadableNativeOfferSearchMap(ReadableNativeMap rosMap) {
        OfferSearch offerSearch = new OfferSearch();

        return offerSearch;

    }

    @ReactMethod
    public void sendKpi(int kpi) {
        // Unlike the competences methods, this reads App.kpiService at call time, so it sees the
        // current value of that field.
        App.kpiService.send(kpi);
    }

    @ReactMethod
    public void sendFirebaseEvent(String event) {
        // Logs the named event with an empty parameter bundle built by FirebaseBundle.
        App.firebaseAnalytics.logEvent(event, new FirebaseBundle.Builder().build());
    }

    @ReactMethod
    public void sendSkillTestStart(String method) {
        // Start and end events carry the caller's method string under the key method, so both ends
        // of a test can be matched by it.
        Bundle parameters = new FirebaseBundle.Builder()
                .put("method", method)
                .build();

        App.firebaseAnalytics.logEvent("skill_test_start", parameters);
    }

    @ReactMethod
    public void sendSkillTestEnd(String method) {
        Bundle parameters = new FirebaseBundle.Builder()
                .put("method", method)
                .build();

        App.firebaseAnalytics.logEvent("skill_test_finished", parameters);
    }

    @ReactMethod
    public void sendSkillTestDone(boolean result) {
        // Stored as a user property rather than an event, so the latest value stays attached to
        // the user as the text true or false.
        App.firebaseAnalytics.setUserProperty(
                "has_test_competencias_added",
                Boolean.toString(result)
        );
    }
}
