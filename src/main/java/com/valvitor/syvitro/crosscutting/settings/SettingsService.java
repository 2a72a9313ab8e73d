/*
 * Stores and reads app and user settings as key/value pairs in Android SharedPreferences, on top
 * of BaseSettingsService, which supplies the typed getStoredParam* and storeParam helpers and the
 * settings preferences object. One shared instance is created lazily by getInstance. Most methods
 * read a single key named by one of the constants below; a few of them also supply a fallback
 * value, convert a type, or cache the value in memory. The auth token is cached in a field, and
 * the storeParam override clears that cache whenever the token key is written. resetPortalSettings
 * runs resetUserSettings first and then clears the search filters and portal data, so a portal
 * reset also clears the user.
 */
package com.valvitor.syvitro.crosscutting.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvitro.library.crosscutting.settings.BaseSettingsService;
import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.App;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Permite obtener y guardar configuraciones particulares de la app o del usuario.
 */
public class SettingsService extends BaseSettingsService implements ISettingsService {

    /**
     * Key for the auth token. Besides the preferences entry, getAuthToken keeps a copy in the
     * authToken field, and storeParam clears that copy when this key is written.
     */
    public static final String SETTING_AUTH_TOKEN = "com.readarbor.syvitro.SETTING_AUTH_TOKEN";

    /**
     * Portal keys. getPortalId reads the id as an int; the request and candidate-product keys are
     * read or removed elsewhere in this class.
     */
    public static final String SETTING_PORTAL = "new_com.readarbor.syvitro.SETTING_PORTAL";
    public static final String SETTING_PORTAL_ID = "new_com.readarbor.syvitro.SETTING_PORTAL_ID";
    public static final String SETTING_REQUEST_PORTAL_ID = "com.readarbor.syvitro.SETTING_REQUEST_PORTAL_ID";
    public static final String SETTING_CANDIDATE_PRODUCT = "com.readarbor.syvitro.SETTING_CANDIDATE_PRODUCT";
    public static final String SETTING_USER_ID = "com.readarbor.syvitro.SETTING_USER_ID";
    public static final String SETTING_CANDIDATE_ID = "com.readarbor.syvitro.SETTING_CANDIDATE_ID";
    public static final String SETTING_DEVICE_TOKEN_ID = "com.readarbor.syvitro.SETTING_DEVICE_TOKEN_ID";
    /**
     * Reset to false by resetPortalSettings, so the device token counts as not saved after the
     * portal changes.
     */
    public static final String SETTING_DEVICE_TOKEN_ID_IS_SAVED_SUCCESSFULLY = "device_token_id_is_saved_successfully";
    public static final String SETTING_API_HTTPHOST = "new_com.valvitor.syvitro.SETTING_API_HTTPHOST";
    public static final String SETTING_HTTPHOST = "new_com.readarbor.syvitro.SETTING_HTTPHOST";
    public static final String SETTING_CANDIDATE_HTTPHOST = "com.readarbor.syvitro.SETTING_CANDIDATE_HTTPHOST";
    public static final String SETTING_SHOULD_ASK_FOR_PLAY_SERVICES = "com.readarbor.syvitro.SETTING_SHOULD_ASK_FOR_PLAY_SERVICES";
    public static final String SETTING_IP = "setting_stored_ip";
    public static final String SETTING_SHOULD_ASK_DEVICE_TOKEN = "new_SETTING_SHOULD_ASK_DEVICE_TOKEN";
    public static final String SETTING_INCOMPLETE_REFERRED_PROFILE = "incomplete_referred_profile";
    public static final String USER_PROFILE_PHOTO_PATH = "user_profile_photo_path";
    public static final String USER_DESIRED_POSITION = "user_desired_position";
    /**
     * Feature flags from here on are read as booleans by the matching is... methods; a key that
     * was never stored reads as the base class's boolean default.
     */
    public static final String SETTING_CV_UPLOAD_ENABLED = "new_cv_upload_enabled";
    public static final String SETTING_CV_VISUALIZATIONS_ENABLED = "new_who_has_seen_my_cv_enabled";
    public static final String SETTING_IS_QVMP_HIGHLIGHTED = "new_hqvmp";
    public static final String SETTING_SKILLS_TEST_ENABLED = "competences_test_enabled";
    public static final String SETTING_SKILLS_TEST_HIGHLIGHTED = "competences_test_highlighted";
    public static final String SETTING_PREMIUM_ENABLED = "premium_enabled";
    public static final String SETTING_PREMIUM_CV_VISUALIZATIONS_ENABLED = "new_premium_who_has_seen_my_cv_enabled";
    public static final String SETTING_OLD_VERSION = "old_version";
    public static final String SETTING_CURRENT_VERSION = "current_version";
    public static final String SETTING_LAST_APP_VERSION = "SETTING_LAST_APP_VERSION";
    public static final String SETTING_DATE_LAST_SEARCH = "search_date_last_search";
    public static final String SETTING_MUST_UPDATE_APP = "must_update_app";
    public static final String SETTING_SHOULD_UPDATE_APP = "should_update_app";
    public static final String SETTING_IS_ONBOARDING_ENABLED = "is_onboarding_enabled";
    public static final String SETTING_ONBOARDING_VISUALIZED = "is_onboarding_visualized";
    public static final String SETTING_LAST_NOTIFICATION_DATE_RECENT_SEARCHES = "last_notification_date_recent_searches";
    public static final String SETTING_NUMBER_OF_NOTIFICATION_RECENT_SEARCHES = "notification_times_recent_searches";
    public static final String SETTING_IS_SUGGESTED_OFFERS_AT_HOME = "sug_home";
    public static final String SETTING_USER_CONTACT_NAME = "com.valvitor.syvitro.SETTING_USER_CONTACT_NAME";
    public static final String SETTING_LOGIN_EMAIL = "com.readarbor.syvitro.SETTING_LOGIN_EMAIL";
    public static final String SETTING_SHOULD_SEND_ANALYTICS_INITIAL_INTENT = "com.valvitor.syvitro.SETTING_SHOULD_SEND_ANALYTICS_INITIAL_INTENT";
    public static final String NON_VIEWED_MESSAGES = "non_viewed_messages";
    public static final String NUMBER_NON_SHOWED_CREATE_ALERT_DIALOG_TO_AVIOD_SPAM = "number_non_showed_create_alert_dialog_to_avoid_spam";
    public static final String NUMBER_APPLIES_TO_SHOW_ALERT_CREATION_DIALOG = "number_applies_to_show_alert_creation_dialog";
    public static final String TEST_AB_CURRENT_DEBUG_CONFIGURATION = "test_ab_current_debug_configuration";
    public static final String SETTING_SHOULD_ONBOARD_AFTER_SIGNUP = "should_onboard_after_signup";
    public static final String SETTING_IS_ONBOARDING_SKILLS_TEST_ENABLED = "is_onboarding_skills_test_enabled";
    public static final String URL_PREMIUM_LANDING = "url_to_go_landing";
    public static final String URL_PREMIUM_DETAIL = "url_to_go_to_detail";
    /**
     * Private key behind getUserMailVerified and setUserMailVerified. It is a different key from
     * SETTING_USER_MAIL_VERIFIED, and resetUserSettings writes to both.
     */
    private static final String SETTING_CANDIDATE_MAIL_VERIFIED = "com.valvitor.syvitro.SETTING_CANDIDATE_MAIL_VERIFIED";
    public static final String WEB_BLOG_URL = "com.valvitor.syvitro.WEB_BLOG_URL";
    public static final String ADS_CONSTANTS_AND_POSITIONS = "ads_positions";
    /**
     * Read as an int by isAdsNewPreloadActive, where the presence of any value other than -1 is
     * what counts.
     */
    public static final String ADS_PRELOAD_POSSITION = "ads_preload_system_mode";
    public static final String MUST_RENEW_LEGAL = "new_MUST_RENEW_LEGAL";
    /**
     * The literal key ends in a space, so reads and writes must use this constant rather than a
     * retyped string.
     */
    public static final String LEGAL_NOTICE_URL = "new_LEGAL_NOTICE_URL ";
    public static final String PRIVACY_POLICY_URL = "new_PRIVACY_POLICY_URL";
    public static final String WEB_FILE_UPLOAD_URL = "com.valvitor.syvitro.WEB_FILE_UPLOAD_URL";
    public static final String COMMERCIAL_COMMUNICATIONS = "com.valvitor.syvitro.COMMERCIAL_COMMUNICATIONS";
    public static final String IS_CHAT_ACTIVE = "is_chat_active";
    public static final String SETTING_MINIMUM_JOBS_TO_SHOW_AD_ON_LIST = "new_minimum_jobs_to_show_ad_on_list";
    public static final String SETTING_AD_INTERVAL_ON_JOB_OFFER_LIST = "new_ad_interval_on_job_offer_list";
    public static final String SETTING_MAXIMUM_OF_ADS_IN_JOB_OFFER_LIST = "new_maximum_of_ads_in_job_offer_list";
    public static final String SHOW_VERSION_NEW_FEATURES_POP_UP = "show_version_new_features";
    public static final String AUTO_SHOW_NEW_FEATURES_DIALOG = "auto_show_new_features_dialog";
    public static final String SETTING_LEARNT_PAGINAION = "it_knows_how_to_paginate";
    public static final String SETTING_TEACH_PAGINAION = "has_to_TEACH_to_paginate";
    public static final String RATING_APP_POPUP_DELAY = "new_rating_app_popup_delay";
    public static final String SHOW_RATING_POPUP = "show_rating_popup";
    public static final String RATING_APP_ALREADY_DONE = "new_rating_app_done";
    public static final String RATING_STARS_TO_GOOGLE_PLAY = "stars_to_go_google_play";
    /**
     * Preferences name that this class reports through getPrefsName.
     */
    private static final String PREFS_NAME = "com.readarbor.syvitro.SETTINGS";
    public static final String SEND_NEW_INSTALL_AT_PORTAL_CONFIG = "send_new_install_at_portal_config";
    public static final String APP_INSTALLATION_ORIGIN = "app_installation_origin";
    public static final String SETTING_APPLICATION_STARTED_FOR_FIST_TIME = "send_track_application_started";
    public static final String MIN_ID_STUDY_TO_SHOW_RATING = "min_id_to_show_rating";
    public static final String IS_ENABLED_SHOW_FORMATION_RATING_BOX = "new_is_enabled_show_formation_rating_box";
    public static final String IS_ENABLED_SHOW_EXPERIENCE_RATING_BOX = "new_is_enabled_show_exp_rating_box";
    public static final String MIN_STARS_SHOW_EXPERIENCE_RATING_BOX = "new_min_stars_show_experience_rating_box";
    public static final String MIN_STARS_SHOW_FORMATION_RATING_BOX = "new_min_stars_show_formation_rating_box";
    public static final String NUM_FOLLOWS_IN_HOME = "new_num_follows_home";
    public static final String WEB_HIT_HOME_URL = "new_wbe_hit_home";
    public static final String WEB_HIT_JOB_LIST_URL = "new_wbe_hit_job_list";
    public static final String WEB_HIT_JOB_DETAIL_URL = "new_wbe_hit_detail";
    public static final String USER_AGENT = "new_user_agent";
    public static final String HAS_ADS_ENABLED_ON_JOB_LISTING = "has_ads_enabled";
    public static final String SETTING_ADMOB_JOB_OFFER_LISTING = "new_admob_job_offer_listing";
    public static final String MIN_RECENT_TO_MINIMIZE_SEARCH_AREA_AT_HOME = "new_min_recents_to_minimize_search_area_at_home";
    public static final String MIN_ID_STUDY_TO_SHOW_SPECIALIZATION = "MIN_ID_STUDY_TO_SHOW_SPECIALIZATION";

    public static final String CLOSE_DETAIL_ON_BACK_FROM_DETAIL = "new_close_detail_back_from_Match";

    public static final String WEB_HIT_ENABLED = "web_hit_enabled";
    public static final String CV_FILE_MB_LIMIT = "new_CV_FILE_MB_LIMIT";

    public static final String HOURS_TO_DELETE_NEW_OFFERS = "new_HOURS_TO_DELETE_NEW_OFFERS";

    public static final String CV_FILE_MB_LIMIT_VISIBLE = "new_CV_FILE_MB_LIMIT_VISIBLE";
    public static final String COMPANY_RATINGS_ENABLED = "new_company_ratings_enabled";

    public static final String INTERVAL_BETWEEN_TRACK_USER_ACTIVITY = "new_interval_between_track_user_activity";
    public static final String LAST_USER_ACTIVITY_TRACKED = "last_user_activity_tracked";

    public static final String IS_LOST_CONNECTION_ACITIVY_ENABLED = "new_is_last_conection_activity_enabled";

    private static final String TAG = SettingsService.class.getSimpleName();

    public static final String IS_FIRST_LOGIN_REGISTER_ACTION_AFTER_INSTALL = "is_first_login_register_action_after_install";
    public static final String INSTALL_APP_REFERRER = "install_referrer";
    public static final String PORTALCONFIG_HASH = "portal_config_hash";

    public static final String IS_REAPPLY_FROM_SEARCH_ENABLED = "search_reapply";
    public static final String IS_REAPPLY_FROM_MATCHES_ENABLED = "applies_reapply";
    public static final String IS_APPLIED_SUCCESFULLY_TRACKING_ACTIVE = "new_tracking_open_filter";

    public static final String AVOID_LOGIN_REGISTER_PAGE = "avoid_login_register_page";
    public static final String IS_REGISTER_LOGIN_HOME_PAGE_ACTIVE = "new_is_register_login_home_page_active";
    public static final String IS_JOB_APPLIES_IN_HOME_ACTIVE = "new_job_applies_in_home_active";
    public static final String FOLLOW_IN_HOME_ENABLED = "new_follow_enabled_home";
    public static final String COMPANY_FOLLOW_ENABLED = "new_follow_enabled";

    public static final String IS_TRACKING_ACTIVE_LOGIN_REGISTER = "new_tracking_active_login_register";
    public static final String IS_TRACKING_ACTIVE_JOB_APPLIES_IN_HOME = "new_tracking_active_resume_applies_on_home";
    public static final String IS_TRACKING_ACTIVE_ATTACH_CV = "new_tracking_active_attach_cv";


    public static final String COMPUADVISOR_ENABLED="new_compuadvisor_enabled";
    public static final String FIRST_ALERT_SAVED = "first_alert_saved";
    public static final String FIRST_APPLY_DONE = "first_apply";
    public static final String FIRST_OFFER_SEEN = "first_offer_seen";

    public static final String INTERVAL_POPUP_TO_CREATE_ALERT_WHEN_CANCELLED_ON_APPLY = "new_interval_popup_to_create_alert_when_cancelled_on_apply";

    public static final String COMPANIES_SUGGEST_HOST = "new_companies_suggest_host";
    public static final String ADWORDS_CONVERSION_ID = "new_adwords_conversion_id";
    public static final String ADWORDS_CONVERSION_LABEL_APPLY = "new_adwords_conversion_label_apply";
    public static final String ADWORDS_CONVERSION_LABEL_CV = "new_adwords_conversion_label_cv";
    public static final String ADWORDS_CONVERSION_LABEL_CV_FINISHED = "new_adwords_conversion_label_cv_finished";

    /**
     * Search filter keys. resetPortalSettings overwrites the text with "" and the four ids from
     * LOCATIONID to SALARYID with 0.
     */
    public static final String SETTING_SEARCHTEXT = "com.readarbor.syvitro.SETTING_SEARCHTEXT";
    public static final String SETTING_LOCATIONID = "com.readarbor.syvitro.SETTING_LOCATIONID";
    public static final String SETTING_CATEGORYID = "com.readarbor.syvitro.SETTING_CATEGORYID";
    public static final String SETTING_CITYID = "com.readarbor.syvitro.SETTING_CITYID";
    public static final String SETTING_SALARYID = "com.readarbor.syvitro.SETTING_SALARYID";
    public static final String SETTING_PUBLISHED_SINCE = "com.readarbor.syvitro.SETTING_PUBLISHED_SINCE";

    /**
     * Stored as a set of strings, although getCurriculumId and storeCurriculumId treat it as a
     * single id.
     */
    public static final String SETTING_CURRICULUM_ID = "curriculum_id";

    public static final String IS_RATE_EXPERIENCES_ACTIVE = "IS_RATE_EXPERIENCES_ACTIVE";
    public static final String IS_RATE_EDUCATIONS_ACTIVE = "IS_RATE_EDUCATIONS_ACTIVE";

    public static final String IS_RECENT_POSITION_TRACKING_ENABLED = "new_tracking_recent_position";
    public static final String FILTER_BUTTON_ISFAB = "new_filter_button_is_floatting_action_button";
    public static final String LIST_CONTROL_DATE = "new_control_date";
    public static final String IS_COMPANIES_SUGGEST_ENABLED ="new_is_enterprises_suggest_enabled";

    public static final String SETTING_COUNTRY_CODE = "new_com.valvitor.syvitro.COUNTRY_CODE";

    public static final String COMPANY_BROWSER_SUGGESTION_URL = "new_company_browser_suggestion_url";
    public static final String COMPANY_UPLOAD_PICTURES_MAX = "new_max_upload_pictures";
    public static final String FILTER_SECTOR_ADVISOR_ENABLED = "new_compuadvisor_sector_filter_enabled";
    //Legal check user
    public static final String ENABLE_POLICY_GDPR ="new_ENABLE_POLICY_GDPR";
    public static final String ENABLE_INFO_GDPR = "new_ENABLE_INFO_GDPR";

    public static final String DEVICE_UID = "new_device_uid";

    public static final String RECENT_SEARCH_DISCARDED = "RECENT_SEARCH_DISCARDED";
    public static final String RECENT_SEARCHES_ELEMENTS_STACK = "new_recent_elements_stack";
    public static final String RECENT_SEARCHES_VISIBLE_ELEMENTS = "new_recent_visible_elements";

    public static final String SETTING_GA_TRACKING_ID = "new_com.readarbor.syvitro.SETTING_GA_TRACKING_ID";
    public static final String SETTING_BRAND_ID = "new_.SETTING_BRAND_ID";

    public static final String IS_RATING_APP_POPUP_ENABLED = "new_is_rating_enabled";
    public static final String LAST_RATING_APP_POPUP_SHOWN = "last_rating_app_popup_shown";

    public static final String SETTING_USER_MAIL_VERIFIED = "com.valvitor.syvitro.SETTING_USER_MAIL_VERIFIED";
    ;
    /**
     * Holds the earliest time at which the verification mail may be sent again. It is read back
     * through getStoredParamDate, which returns null when the stored time is missing or not
     * positive.
     */
    public static final String SETTING_USER_MAIL_VERIFY_RETRY_AFTER = "com.valvitor.syvitro.SETTING_USER_MAIL_VERIFY_RETRY_AFTER";

    public static final String REALTIME_ADS_ON_DETAIL = "new_ads_preload_system";

    /**
     * Shared instance, created on the first getInstance call and never replaced afterwards.
     */
    private static SettingsService instance = null;
    /**
     * Context from the first getInstance call. Contexts passed to later calls are ignored.
     */
    protected static Context context;

    /**
     * In-memory copy of the auth token. A null or empty value means it must be read again from
     * preferences.
     */
    private String authToken;

    /**
     * Protected so that other code goes through getInstance and its single shared instance.
     */
    protected SettingsService(Context context) {
        super(context);
    }

    /**
     * Crea la instancia si no existe y retorna dicha instancia
     */
    static public SettingsService getInstance(Context inContext) {
        // The check-then-create step runs only once. After that, every call returns the same
        // object whatever Context it is given.
        if (instance == null) {
            context = inContext;
            instance = new SettingsService(context);
        }
        return instance;
    }

    @Override
    protected String getPrefsName() {
        return PREFS_NAME;
    }

    @Override
    public String getCandidateId() {
        return getStoredParamString(SETTING_CANDIDATE_ID);
    }

    @Override
    public String getUserId() {
        return getStoredParamString(SETTING_USER_ID);
    }

    @Override
    public String getDeviceTokenId() {
        return getStoredParamString(SETTING_DEVICE_TOKEN_ID);
    }

    /**
     * Every write goes through here, including the writes made by the reset methods, because they
     * call this override. Clearing authToken after saving the token key makes the next
     * getAuthToken reload the new value instead of returning a stale one.
     */
    @Override
    public <T> void storeParam(String name, T value) {
        super.storeParam(name, value);
        if (name.equals(SETTING_AUTH_TOKEN)) authToken = "";
    }

    @Override
    public boolean isCvUploadEnabled() {
        return getStoredParamBoolean(SETTING_CV_UPLOAD_ENABLED);
    }

    @Override
    public boolean isQvmpEnabled() {
        return getStoredParamBoolean(SETTING_CV_VISUALIZATIONS_ENABLED);
    }

    @Override
    public boolean isSuggestedAtHomeEnabled() { return getStoredParamBoolean(SETTING_IS_SUGGESTED_OFFERS_AT_HOME); }

    @Override
    public boolean isQvmpHighlighted() {
        return getStoredParamBoolean(SETTING_IS_QVMP_HIGHLIGHTED);
    }

    @Override
    public boolean isSkillsTestEnabled() {
        return getStoredParamBoolean(SETTING_SKILLS_TEST_ENABLED);
    }

    @Override
    public boolean isSkillsTestHighlighted() {
        return getStoredParamBoolean(SETTING_SKILLS_TEST_HIGHLIGHTED);
    }

    @Override
    public boolean isOnBoardingEnabled() {
        return getStoredParamBoolean(SETTING_IS_ONBOARDING_ENABLED);
    }

    @Override
    public boolean isOnBoardingSkillsTestEnabled() {
        return getStoredParamBoolean(SETTING_IS_ONBOARDING_SKILLS_TEST_ENABLED);
    }

    @Override
    public String getPremiumPromoURL() {
        return getStoredParamString(URL_PREMIUM_LANDING);
    }

    @Override
    public String getPremiumDetailUrl() {
        return getStoredParamString(URL_PREMIUM_DETAIL);
    }

    @Override
    public String getBlogUrl() { return getStoredParamString(WEB_BLOG_URL);
    }

    @Override
    public String getCommercialCommunications() { return getStoredParamString(COMMERCIAL_COMMUNICATIONS);
    }

    @Override
    public int getProduct() {
        return getStoredParamInt(SETTING_CANDIDATE_PRODUCT);
    }

    ;

    /**
     * Devuelve el token del usuario guardado en los settings
     *
     * @return token del usuario
     */
    @Override
    public String getAuthToken() {
        // Example: after storeParam(SETTING_AUTH_TOKEN, "abc") the cache is "", so this branch
        // reloads "abc" and caches it. Later calls return "abc" without touching preferences.
        if (authToken == null || authToken.length() <= 0) {
            authToken = getStoredParamString(SETTING_AUTH_TOKEN);
        }
        return authToken;
    }

    @Override
    public int getPortalId() {
        return getStoredParamInt(SETTING_PORTAL_ID);
    }


    /**
     * Metodo que reset los settings asociados al portal actual
     */
    @Override
    public void resetPortalSettings() {
        // The user settings are reset first, so a portal reset always includes a user reset;
        // SETTING_ONBOARDING_VISUALIZED is then written false a second time.
        resetUserSettings();
        // Each search filter key is overwritten with an empty value, not removed.
        storeParam(SETTING_SEARCHTEXT, "");
        storeParam(SETTING_LOCATIONID, 0);
        storeParam(SETTING_CATEGORYID, 0);
        storeParam(SETTING_CITYID, 0);
        storeParam(SETTING_SALARYID, 0);
        storeParam(SETTING_DEVICE_TOKEN_ID_IS_SAVED_SUCCESSFULLY, false);
        storeParam(SETTING_ONBOARDING_VISUALIZED, false);

        // The candidate host key is removed rather than blanked, so getCandidateHttpHost falls
        // back to whatever default the base getter gives for a missing key.
        removeKey(SETTING_CANDIDATE_HTTPHOST);

        // Legal literals are cleared through the application context, so this method depends on
        // App.getContext() being available.
        App.getContext().deleteLiteralsLegal();

    }

    @Override
    public void resetUserSettings() {
        // Identity and profile strings are blanked, and the counters for messages and alert
        // dialogs return to 0.
        storeParam(SETTING_USER_ID, "");
        storeParam(SETTING_CANDIDATE_ID, "");
        storeParam(USER_PROFILE_PHOTO_PATH, "");
        storeParam(USER_DESIRED_POSITION, "");
        storeParam(SETTING_USER_CONTACT_NAME, "");
        storeParam(NON_VIEWED_MESSAGES, 0);
        storeParam(NUMBER_NON_SHOWED_CREATE_ALERT_DIALOG_TO_AVIOD_SPAM, 0);
        storeParam(NUMBER_APPLIES_TO_SHOW_ALERT_CREATION_DIALOG, 0);
        // An empty set makes getCurriculumId return null until storeCurriculumId is called again.
        storeParam(SETTING_CURRICULUM_ID, new HashSet<String>());
        storeParam(SETTING_ONBOARDING_VISUALIZED, false);
        storeParam(SETTING_INCOMPLETE_REFERRED_PROFILE, false);
        storeParam(SETTING_USER_MAIL_VERIFIED, null);
        // Stores the epoch-zero date. If it is kept as its millisecond time,
        // getUserMailVerifyRetryAfter reads 0 back as null, meaning no waiting time is set.
        storeParam(SETTING_USER_MAIL_VERIFY_RETRY_AFTER, new Date(0));
        storeParam(SETTING_CANDIDATE_MAIL_VERIFIED, Boolean.FALSE);

        // The product key is removed, so getProduct returns the base int default rather than a
        // stale product.
        removeKey(SETTING_CANDIDATE_PRODUCT);


    }



    @Override
    public String getWebHttpHost() {
        return getStoredParamString(SETTING_HTTPHOST);
    }

    @Override
    public String getCandidateHttpHost() {
        return getStoredParamString(SETTING_CANDIDATE_HTTPHOST);
    }

    @Override
    public String getApiHttpHost() {
        // A stored API host takes priority. When nothing is stored, or the stored value is empty,
        // the host from getHardCodedHost is used, so this getter does not return null or empty.
        String storedHost = getStoredParamString(SETTING_API_HTTPHOST) ;
        if(storedHost == null || storedHost.isEmpty()) {
            storedHost = getHardCodedHost();
        }
        return storedHost;
    }

    @Override
    public String getCurriculumId() {
        // The set is read back as a list and only its first element is used; a null or empty list
        // yields null.
        ArrayList<String> curriculums = getStoredParamStringSet(SETTING_CURRICULUM_ID);
        return curriculums != null && curriculums.size() > 0 ? curriculums.get(0) : null;
    }

    @Override
    public void storeCurriculumId(String curriculumId){
        // The whole set is replaced by a one-element set. Because of this, the first element that
        // getCurriculumId reads is always this id, whatever the set's ordering.
        Set<String> curriculumsId = new HashSet<String>();
        curriculumsId.add(curriculumId);
        storeParam(SETTING_CURRICULUM_ID, curriculumsId);
    }

    @Override
    public Date getStoredParamDate(String paramater) {
        // The date is kept as a millisecond long. Null, 0 and negative values all map to null; for
        // example, 1000 becomes a Date one second after the epoch.
        Long time = getStoredParamLong(paramater);
        return time != null && time > 0 ? new Date(time) : null;
    }

    @Override
    public String getSuggestHost() {
        return getStoredParamString(COMPANIES_SUGGEST_HOST);
    }

    @Override
    public String getAdwordsConversionId() {
        // When StringUtils.isEmpty reports the stored id as empty, a fixed digit string is
        // returned in its place.
        String id = getStoredParamString(ADWORDS_CONVERSION_ID);
        if (StringUtils.isEmpty(id)) {
            id = "000000000";
        }
        return id;
    }

    public String getName(){
        return getStoredParamString(SETTING_USER_CONTACT_NAME);
    }

    public String getEmail(){
        return getStoredParamString(SETTING_LOGIN_EMAIL);
    }

    public String getPhotoURL() {
        return getStoredParamString(USER_PROFILE_PHOTO_PATH);
    }

    public String getUserDesiredPosition() {
        return getStoredParamString(USER_DESIRED_POSITION);
    }

    /**
     * Static fallback for getApiHttpHost, available without an instance.
     */
    public static String getHardCodedHost(){
        return "https://api.jobportal.example";
    }

    @Override
    public boolean isOnboardingVisualized() { return getStoredParamBoolean(SETTING_ONBOARDING_VISUALIZED); }

    @Override
    public void setOnboardingVisualized() { storeParam(SETTING_ONBOARDING_VISUALIZED, true); }

    @Override
    public boolean shouldOnboardAfterSignup() {
        return getStoredParamBoolean(SETTING_SHOULD_ONBOARD_AFTER_SIGNUP);
    }

    @Override
    public void setShouldOnboardAfterSignup(boolean shouldOnboard) {
        storeParam(SETTING_SHOULD_ONBOARD_AFTER_SIGNUP, shouldOnboard);
    }

    /**
     * The caller supplies the key itself, for example ENABLE_POLICY_GDPR, so any boolean key can
     * be read through this method.
     */
    @Override
    public boolean getLegalCheckValue(String legal) {
       return getStoredParamBoolean(legal);
    }

    /**
     * Writes a boolean under a key chosen by the caller; it is the counterpart of
     * getLegalCheckValue.
     */
    @Override
    public void setLegalCheckValue(String legal, boolean value) {
        storeParam(legal, value);
    }

    @Override
    public boolean getShouldSendAnalyticsCampaign() {
        return getStoredParamBoolean(SETTING_SHOULD_SEND_ANALYTICS_INITIAL_INTENT);
    }

    @Override
    public void setShouldSendAnalyticsCampaign(boolean value) {
        storeParam(SETTING_SHOULD_SEND_ANALYTICS_INITIAL_INTENT, value);
    }

    /**
     * Indica si el usuario ha validado su dirección de correo
     */
    @Override
    public boolean getUserMailVerified() { return getStoredParamBoolean(SETTING_CANDIDATE_MAIL_VERIFIED);  }

    /**
     * Indica si está habilitado reaplicar directamente desde resultados
     */
    @Override
    public boolean isReapplyFromSearchEnabled() {
        return getStoredParamBoolean(IS_REAPPLY_FROM_SEARCH_ENABLED);
    }

    /**
     * Indica si está habilitado reaplicar directamente desde matches
     */
    @Override
    public boolean isReapplyFromMatchesEnabled() {
        return getStoredParamBoolean(IS_REAPPLY_FROM_MATCHES_ENABLED );
    }

    /**
     * Almacena en memoria local si el usuario ha validado su correo
     */
    @Override
    public void setUserMailVerified(boolean verified) { storeParam(SETTING_CANDIDATE_MAIL_VERIFIED, verified); }

    /**
     * Indica la fecha a partir de la cual se puede reenviar el correo de verificación
     */
    @Override
    public Date getUserMailVerifyRetryAfter() { return getStoredParamDate(SETTING_USER_MAIL_VERIFY_RETRY_AFTER); }

    /**
     * Almacena la fecha a partir de la cual se puede reenviar el correo de verificación
     */
    @Override
    public void setUserMailVerifyRetryAfter(Date date) {  storeParam(SETTING_USER_MAIL_VERIFY_RETRY_AFTER, date) ; }

    /**
     * Vuelve a retardar el próximo reenvío de verificación
     */
    @Override
    public void setThrottleMailVerificationMins(int minutes){
        // Example: calling it with 15 at 10:50 gives 11:05. Calendar.add carries the change into
        // hours and days, and a negative value moves the retry time into the past.
        Calendar retryTime = Calendar.getInstance();
        retryTime.add(Calendar.MINUTE, minutes);
        // The write goes through the static App.settingsService rather than through this instance.
        App.settingsService.setUserMailVerifyRetryAfter(retryTime.getTime());
    }

    @Override
    public boolean isRealTimeAdsSystemActiveOnDetail() {
        return getStoredParamBoolean(REALTIME_ADS_ON_DETAIL);
    }
    @Override
    public boolean isPremiumEnabled() { return getStoredParamBoolean(SETTING_PREMIUM_ENABLED);  }

    @Override
    public boolean isPremiumQvmpEnabled() { return getStoredParamBoolean(SETTING_PREMIUM_CV_VISUALIZATIONS_ENABLED);  }

    /**
     * The stored value itself is never used. A missing key, or a stored -1, counts as inactive,
     * and any other stored int counts as active.
     */
    @Override
    public boolean isAdsNewPreloadActive() { return settings.getInt(ADS_PRELOAD_POSSITION,-1) != -1;  }

    @Override
    public String getWebFileUploadUrl() {
        // Missing and empty values both come back as null, so callers only need a null check.
        String persistedValue = settings.getString(WEB_FILE_UPLOAD_URL, "");
        return persistedValue.isEmpty() ? null : persistedValue;
    }

    @Override
    public void removeKey(String key) {
        // commit writes synchronously and the change is on disk before the method returns. After
        // removal, getters see a missing key and return their defaults.
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.commit();
    }

}
