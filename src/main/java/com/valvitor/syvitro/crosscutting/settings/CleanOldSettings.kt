/*
 * Clears keys from an older settings layout out of the current SettingsService, using this class's
 * own store, named by PREFS_NAME, as the record of which old keys exist. The companion holds each
 * key string plus a lazily created singleton, and getInstance also assigns
 * SettingsService.context, which clearIfNeeded later reads to reach the SettingsService singleton.
 * clearIfNeeded first copies the old portal id into the new settings when they report 0. Then,
 * only if the old store still has the portal id key, it walks the key list and removes from
 * SettingsService each key found in the old store. Call it after getInstance so that the shared
 * context is set.
 */
package com.valvitor.syvitro.crosscutting.settings

import android.content.Context

import com.syvitro.library.crosscutting.settings.BaseSettingsService

/**
 * ALL REFERENCES TO SHARED PREFS OF OLD VERSIONS ARE HERE
 * USE IT TO MIGRATE THAT VALUES TO THE NEW [SettingsService]
 * ONLY THOSE THAT ARE SPECIFIED TO SETTINGS WILL BE CLEAR
 * AND MOVED TO THE NEW SETTINGS
 * VALUES TO USER AND OTHER HALL NOT BE TOUCHED
 */
class CleanOldSettings constructor(context: Context) : BaseSettingsService(context) {

    /**
     * Key strings, the store name and the singleton live here so that getInstance and
     * clearIfNeeded can refer to them without an instance, as CleanOldSettings.NAME throughout the
     * cleanup.
     */
    companion object {

        /**
         * Built from SettingsService's simple name rather than this class's, so any log line
         * tagged with it reads as SettingsService.
         */
        private val TAG = SettingsService::class.java.simpleName

        /**
         * USER_AGENT and SETTING_PORTAL are declared here but are not among the keys that
         * clearIfNeeded checks, so that method leaves their values untouched.
         */
        val USER_AGENT = "user_agent"
        val LIST_CONTROL_DATE = "control_date"
        val SETTING_SHOULD_ASK_DEVICE_TOKEN = "SETTING_SHOULD_ASK_DEVICE_TOKEN"
        val IS_APPLIED_SUCCESFULLY_TRACKING_ACTIVE = "tracking_open_filter"

        /**
         * Keys in this block carry a package-style prefix, while most later ones are bare names;
         * the full string, prefix included, is what contains and removeKey match, so none may be
         * shortened.
         */
        val SETTING_PORTAL = "com.readarbor.syvitro.SETTING_PORTAL"
        val SETTING_PORTAL_ID = "com.readarbor.syvitro.SETTING_PORTAL_ID"
        /**
         * The leading dot is part of the key; it is not joined to a package name anywhere in this
         * class.
         */
        val SETTING_BRAND_ID = ".SETTING_BRAND_ID"
        val SETTING_HTTPHOST = "com.readarbor.syvitro.SETTING_HTTPHOST"
        val SETTING_COUNTRY_CODE = "com.valvitor.syvitro.COUNTRY_CODE"
        val SETTING_GA_TRACKING_ID = "com.readarbor.syvitro.SETTING_GA_TRACKING_ID"

        // an admob crush for share prefs!!!
        val SETTING_ADMOB_JOB_OFFER_LISTING = "admob_job_offer_listing"
        val SETTING_AD_INTERVAL_ON_JOB_OFFER_LIST = "ad_interval_on_job_offer_list"

        val SETTING_MINIMUM_JOBS_TO_SHOW_AD_ON_LIST = "minimum_jobs_to_show_ad_on_list"
        val SETTING_MAXIMUM_OF_ADS_IN_JOB_OFFER_LIST = "maximum_of_ads_in_job_offer_list"
        val INTERVAL_POPUP_TO_CREATE_ALERT_WHEN_CANCELLED_ON_APPLY = "interval_popup_to_create_alert_when_cancelled_on_apply"
        val INTERVAL_BETWEEN_TRACK_USER_ACTIVITY = "interval_between_track_user_activity"
        val DEVICE_UID = "device_uid"
        val IS_JOB_APPLIES_IN_HOME_ACTIVE = "job_applies_in_home_active"
        val IS_REGISTER_LOGIN_HOME_PAGE_ACTIVE = "is_register_login_home_page_active"
        val HOURS_TO_DELETE_OFFERS = "HOURS_TO_DELETE_OFFERS"
        val SETTING_API_HTTPHOST = "com.valvitor.syvitro.SETTING_API_HTTPHOST"
        val CV_FILE_MB_LIMIT = "CV_FILE_MB_LIMIT"
        val CV_FILE_MB_LIMIT_VISIBLE = "CV_FILE_MB_LIMIT_VISIBLE"
        val COMPANIES_SUGGEST_HOST = "companies_suggest_host"
        val IS_COMPANIES_SUGGEST_ENABLED = "is_enterprises_suggest_enabled"
        val IS_TRACKING_ACTIVE_ATTACH_CV = "tracking_active_attach_cv"
        val IS_TRACKING_ACTIVE_JOB_APPLIES_IN_HOME = "tracking_active_resume_applies_on_home"
        /**
         * Holds the same string as IS_TRACKING_ACTIVE_JOB_APPLIES_IN_HOME, so the two names
         * address one stored key and their checks in clearIfNeeded act on that same entry.
         */
        val IS_TRACKING_ACTIVE_LOGIN_REGISTER = "tracking_active_resume_applies_on_home"
        val ADWORDS_CONVERSION_ID = "adwords_conversion_id"
        val ADWORDS_CONVERSION_LABEL_CV = "adwords_conversion_label_cv"
        val ADWORDS_CONVERSION_LABEL_APPLY = "adwords_conversion_label_apply"
        val ADWORDS_CONVERSION_LABEL_CV_FINISHED = "adwords_conversion_label_cv_finished"
        val IS_LOST_CONNECTION_ACITIVY_ENABLED = "is_last_conection_activity_enabled"
        val IS_RATING_APP_POPUP_ENABLED = "is_rating_enabled"
        val RATING_APP_POPUP_DELAY = "rating_app_popup_delay"
        val RATING_APP_ALREADY_DONE = "rating_app_done"
        val RECENT_SEARCHES_VISIBLE_ELEMENTS = "recent_visible_elements"
        val RECENT_SEARCHES_ELEMENTS_STACK = "recent_elements_stack"
        val MIN_RECENT_TO_MINIMIZE_SEARCH_AREA_AT_HOME = "min_recents_to_minimize_search_area_at_home"
        val IS_RECENT_POSITION_TRACKING_ENABLED = "tracking_recent_position"
        val MIN_STARS_SHOW_FORMATION_RATING_BOX = "min_stars_show_formation_rating_box"
        val MIN_STARS_SHOW_EXPERIENCE_RATING_BOX = "min_stars_show_experience_rating_box"
        val IS_ENABLED_SHOW_EXPERIENCE_RATING_BOX = "is_enabled_show_exp_rating_box"
        val IS_ENABLED_SHOW_FORMATION_RATING_BOX = "is_enabled_show_formation_rating_box"
        val COMPANY_FOLLOW_ENABLED = "follow_enabled"
        val FOLLOW_IN_HOME_ENABLED = "follow_enabled_home"
        val NUM_FOLLOWS_IN_HOME = "num_follows_home"
        val COMPANY_RATINGS_ENABLED = "company_ratings_enabled"
        val COMPANY_BROWSER_SUGGESTION_URL = "company_browser_suggestion_url"
        val COMPANY_UPLOAD_PICTURES_MAX = "max_upload_pictures"
        val COMPUADVISOR_ENABLED = "compuadvisor_enabled"
        val FILTER_SECTOR_ADVISOR_ENABLED = "compuadvisor_sector_filter_enabled"
        val WEB_HIT_HOME_URL = "wbe_hit_home"
        val WEB_HIT_JOB_LIST_URL = "wbe_hit_job_list"
        val WEB_HIT_JOB_DETAIL_URL = "wbe_hit_detail"
        val ENABLE_POLICY_GDPR = "ENABLE_POLICY_GDPR"
        val ENABLE_INFO_GDPR = "ENABLE_INFO_GDPR"
        /**
         * The trailing space belongs to the key, so it matches only an entry written with that
         * exact string; trimming it would make clearIfNeeded look up a different key.
         */
        val LEGAL_NOTICE_URL = "LEGAL_NOTICE_URL "
        val PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL"
        val MUST_RELEGAL = "MUST_RELEGAL"
        val FILTER_BUTTON_ISFAB = "filter_button_is_floatting_action_button"
        val CLOSE_DETAIL_ON_BACK_FROM_DETAIL = "close_detail_back_from_Match"
        val SETTING_CV_UPLOAD_ENABLED = "cv_upload_enabled"
        val SETTING_CV_VISUALIZATIONS_ENABLED = "who_has_seen_my_cv_enabled"
        val SETTING_IS_QVMP_HIGHLIGHTED = "hqvmp"
        val SETTING_IS_ADS_SYSTEM_ACTV = "ads_preload_system"

        /**
         * Returned from getPrefsName, the only member here that passes a store name to
         * BaseSettingsService; the constructor passes it nothing but the context.
         */
        private val PREFS_NAME = "com.readarbor.syvitro.SETTINGS"

        /**
         * Public and mutable; getInstance fills it on first use and returns it thereafter.
         */
        var instance: CleanOldSettings? = null

        /**
         * Creates the instance on the first call only; later calls ignore inContext and return the
         * object built from the first context. Before constructing, it stores the context in
         * SettingsService.context, which clearIfNeeded then relies on to obtain SettingsService.
         */
        fun getInstance(inContext: Context): CleanOldSettings {
            if (instance == null) {
                SettingsService.context = inContext
                // Reads the context back from SettingsService.context, so this instance and the
                // SettingsService singleton fetched later start from the same context.
                instance = CleanOldSettings(SettingsService.context)
            }
            // The cast turns the nullable field into the non-null return type; when the field was
            // null, the branch above has just set it.
            return instance as CleanOldSettings
        }
    }

    /**
     * Overrides the base hook for the store name; every inherited read in this class, such as
     * contains and getStoredParamInt, is made through this instance.
     */
    override fun getPrefsName(): String {
        return PREFS_NAME
    }

    /**
     * It clears the value of the desired new app [SettingsService] from
     * the old one
     */
    fun clearIfNeeded() {
        // Obtained through SettingsService.context rather than a parameter, so the context set by
        // getInstance must already be in place when this runs.
        var settings: SettingsService = SettingsService.getInstance(SettingsService.context)
        // A portal id of 0 in the new settings is taken as a first install or a pending migration.
        // Example: the new settings report 0 and the old store holds 7 under SETTING_PORTAL_ID, so
        // 7 is written under the new_ key; had they reported 3, nothing would be copied.
        if (settings.getPortalId() == 0) {
            // in migration or first time installation, copy the portal id
            val brand = getStoredParamInt(CleanOldSettings.SETTING_PORTAL_ID)
            // The target key is a literal, not derived from SETTING_PORTAL_ID, so renaming that
            // constant leaves this key unchanged. The value moves as an int.
            settings.storeParam("new_com.readarbor.syvitro.SETTING_PORTAL_ID", brand)
        }

        // clean base on the old data
        if (contains(CleanOldSettings.SETTING_PORTAL_ID)) {
            // Removed without its own contains check, since the enclosing test has already found
            // this key in the old store.
            settings.removeKey(CleanOldSettings.SETTING_PORTAL_ID)

            // From here on each removal is gated on its own key being present in the old store, so
            // a key absent there is left alone in SettingsService even if SettingsService has it.
            if (contains(CleanOldSettings.SETTING_SHOULD_ASK_DEVICE_TOKEN))
                settings.removeKey(CleanOldSettings.SETTING_SHOULD_ASK_DEVICE_TOKEN)

            if (contains(CleanOldSettings.IS_APPLIED_SUCCESFULLY_TRACKING_ACTIVE))
                settings.removeKey(CleanOldSettings.IS_APPLIED_SUCCESFULLY_TRACKING_ACTIVE)

            if (contains(CleanOldSettings.LIST_CONTROL_DATE))
                settings.removeKey(CleanOldSettings.LIST_CONTROL_DATE)

            if (contains(CleanOldSettings.DEVICE_UID))
                settings.removeKey(CleanOldSettings.DEVICE_UID)

            if (contains(CleanOldSettings.SETTING_BRAND_ID))
                settings.removeKey(CleanOldSettings.SETTING_BRAND_ID)

            if (contains(CleanOldSettings.SETTING_HTTPHOST))
                settings.removeKey(CleanOldSettings.SETTING_HTTPHOST)

            if (contains(CleanOldSettings.SETTING_COUNTRY_CODE))
                settings.removeKey(CleanOldSettings.SETTING_COUNTRY_CODE)

            if (contains(CleanOldSettings.SETTING_GA_TRACKING_ID))
                settings.removeKey(CleanOldSettings.SETTING_GA_TRACKING_ID)

            // an admob crush for share prefs!!!
            if (contains(CleanOldSettings.SETTING_ADMOB_JOB_OFFER_LISTING))
                settings.removeKey(CleanOldSettings.SETTING_ADMOB_JOB_OFFER_LISTING)

            if (contains(CleanOldSettings.SETTING_AD_INTERVAL_ON_JOB_OFFER_LIST))
                settings.removeKey(CleanOldSettings.SETTING_AD_INTERVAL_ON_JOB_OFFER_LIST)

            if (contains(CleanOldSettings.SETTING_MINIMUM_JOBS_TO_SHOW_AD_ON_LIST))
                settings.removeKey(CleanOldSettings.SETTING_MINIMUM_JOBS_TO_SHOW_AD_ON_LIST)

            if (contains(CleanOldSettings.SETTING_MAXIMUM_OF_ADS_IN_JOB_OFFER_LIST))
                settings.removeKey(CleanOldSettings.SETTING_MAXIMUM_OF_ADS_IN_JOB_OFFER_LIST)

            if (contains(CleanOldSettings.INTERVAL_POPUP_TO_CREATE_ALERT_WHEN_CANCELLED_ON_APPLY))
                settings.removeKey(CleanOldSettings.INTERVAL_POPUP_TO_CREATE_ALERT_WHEN_CANCELLED_ON_APPLY)

            if (contains(CleanOldSettings.INTERVAL_BETWEEN_TRACK_USER_ACTIVITY))
                settings.removeKey(CleanOldSettings.INTERVAL_BETWEEN_TRACK_USER_ACTIVITY)

            if (contains(CleanOldSettings.IS_JOB_APPLIES_IN_HOME_ACTIVE))
                settings.removeKey(CleanOldSettings.IS_JOB_APPLIES_IN_HOME_ACTIVE)

            if (contains(CleanOldSettings.IS_REGISTER_LOGIN_HOME_PAGE_ACTIVE))
                settings.removeKey(CleanOldSettings.IS_REGISTER_LOGIN_HOME_PAGE_ACTIVE)

            // HOURS_TO_DELETE_OFFERS and the CV limit keys below are upper-case literals while
            // most others are lower-case; matching is by exact string, so the case must stay as
            // declared.
            if (contains(CleanOldSettings.HOURS_TO_DELETE_OFFERS))
                settings.removeKey(CleanOldSettings.HOURS_TO_DELETE_OFFERS)

            if (contains(CleanOldSettings.SETTING_API_HTTPHOST))
                settings.removeKey(CleanOldSettings.SETTING_API_HTTPHOST)

            if (contains(CleanOldSettings.CV_FILE_MB_LIMIT))
                settings.removeKey(CleanOldSettings.CV_FILE_MB_LIMIT)

            if (contains(CleanOldSettings.CV_FILE_MB_LIMIT_VISIBLE))
                settings.removeKey(CleanOldSettings.CV_FILE_MB_LIMIT_VISIBLE)

            if (contains(CleanOldSettings.COMPANIES_SUGGEST_HOST))
                settings.removeKey(CleanOldSettings.COMPANIES_SUGGEST_HOST)

            if (contains(CleanOldSettings.IS_COMPANIES_SUGGEST_ENABLED))
                settings.removeKey(CleanOldSettings.IS_COMPANIES_SUGGEST_ENABLED)

            if (contains(CleanOldSettings.IS_TRACKING_ACTIVE_ATTACH_CV))
                settings.removeKey(CleanOldSettings.IS_TRACKING_ACTIVE_ATTACH_CV)

            if (contains(CleanOldSettings.IS_TRACKING_ACTIVE_JOB_APPLIES_IN_HOME))
                settings.removeKey(CleanOldSettings.IS_TRACKING_ACTIVE_JOB_APPLIES_IN_HOME)

            // Same string as the check just above, so this pair looks at the entry that pair has
            // already handled.
            if (contains(CleanOldSettings.IS_TRACKING_ACTIVE_LOGIN_REGISTER))
                settings.removeKey(CleanOldSettings.IS_TRACKING_ACTIVE_LOGIN_REGISTER)

            if (contains(CleanOldSettings.ADWORDS_CONVERSION_ID))
                settings.removeKey(CleanOldSettings.ADWORDS_CONVERSION_ID)

            if (contains(CleanOldSettings.ADWORDS_CONVERSION_LABEL_CV))
                settings.removeKey(CleanOldSettings.ADWORDS_CONVERSION_LABEL_CV)

            if (contains(CleanOldSettings.ADWORDS_CONVERSION_LABEL_APPLY))
                settings.removeKey(CleanOldSettings.ADWORDS_CONVERSION_LABEL_APPLY)

            if (contains(CleanOldSettings.ADWORDS_CONVERSION_LABEL_CV_FINISHED))
                settings.removeKey(CleanOldSettings.ADWORDS_CONVERSION_LABEL_CV_FINISHED)

            if (contains(CleanOldSettings.IS_LOST_CONNECTION_ACITIVY_ENABLED))
                settings.removeKey(CleanOldSettings.IS_LOST_CONNECTION_ACITIVY_ENABLED)

            if (contains(CleanOldSettings.IS_RATING_APP_POPUP_ENABLED))
                settings.removeKey(CleanOldSettings.IS_RATING_APP_POPUP_ENABLED)

            if (contains(CleanOldSettings.RATING_APP_POPUP_DELAY))
                settings.removeKey(CleanOldSettings.RATING_APP_POPUP_DELAY)

            if (contains(CleanOldSettings.RATING_APP_ALREADY_DONE))
                settings.removeKey(CleanOldSettings.RATING_APP_ALREADY_DONE)

            if (contains(CleanOldSettings.RECENT_SEARCHES_VISIBLE_ELEMENTS))
                settings.removeKey(CleanOldSettings.RECENT_SEARCHES_VISIBLE_ELEMENTS)

            if (contains(CleanOldSettings.RECENT_SEARCHES_ELEMENTS_STACK))
                settings.removeKey(CleanOldSettings.RECENT_SEARCHES_ELEMENTS_STACK)

            if (contains(CleanOldSettings.MIN_RECENT_TO_MINIMIZE_SEARCH_AREA_AT_HOME))
                settings.removeKey(CleanOldSettings.MIN_RECENT_TO_MINIMIZE_SEARCH_AREA_AT_HOME)

            if (contains(CleanOldSettings.IS_RECENT_POSITION_TRACKING_ENABLED))
                settings.removeKey(CleanOldSettings.IS_RECENT_POSITION_TRACKING_ENABLED)

            if (contains(CleanOldSettings.MIN_STARS_SHOW_FORMATION_RATING_BOX))
                settings.removeKey(CleanOldSettings.MIN_STARS_SHOW_FORMATION_RATING_BOX)

            if (contains(CleanOldSettings.MIN_STARS_SHOW_EXPERIENCE_RATING_BOX))
                settings.removeKey(CleanOldSettings.MIN_STARS_SHOW_EXPERIENCE_RATING_BOX)

            if (contains(CleanOldSettings.IS_ENABLED_SHOW_EXPERIENCE_RATING_BOX))
                settings.removeKey(CleanOldSettings.IS_ENABLED_SHOW_EXPERIENCE_RATING_BOX)

            if (contains(CleanOldSettings.IS_ENABLED_SHOW_FORMATION_RATING_BOX))
                settings.removeKey(CleanOldSettings.IS_ENABLED_SHOW_FORMATION_RATING_BOX)

            if (contains(CleanOldSettings.COMPANY_FOLLOW_ENABLED))
                settings.removeKey(CleanOldSettings.COMPANY_FOLLOW_ENABLED)

            if (contains(CleanOldSettings.FOLLOW_IN_HOME_ENABLED))
                settings.removeKey(CleanOldSettings.FOLLOW_IN_HOME_ENABLED)

            if (contains(CleanOldSettings.NUM_FOLLOWS_IN_HOME))
                settings.removeKey(CleanOldSettings.NUM_FOLLOWS_IN_HOME)

            if (contains(CleanOldSettings.COMPANY_RATINGS_ENABLED))
                settings.removeKey(CleanOldSettings.COMPANY_RATINGS_ENABLED)

            if (contains(CleanOldSettings.COMPANY_BROWSER_SUGGESTION_URL))
                settings.removeKey(CleanOldSettings.COMPANY_BROWSER_SUGGESTION_URL)

            if (contains(CleanOldSettings.COMPANY_UPLOAD_PICTURES_MAX))
                settings.removeKey(CleanOldSettings.COMPANY_UPLOAD_PICTURES_MAX)

            if (contains(CleanOldSettings.COMPUADVISOR_ENABLED))
                settings.removeKey(CleanOldSettings.COMPUADVISOR_ENABLED)

            if (contains(CleanOldSettings.FILTER_SECTOR_ADVISOR_ENABLED))
                settings.removeKey(CleanOldSettings.FILTER_SECTOR_ADVISOR_ENABLED)

            if (contains(CleanOldSettings.WEB_HIT_HOME_URL))
                settings.removeKey(CleanOldSettings.WEB_HIT_HOME_URL)

            if (contains(CleanOldSettings.WEB_HIT_JOB_LIST_URL))
                settings.removeKey(CleanOldSettings.WEB_HIT_JOB_LIST_URL)

            if (contains(CleanOldSettings.WEB_HIT_JOB_DETAIL_URL))
                settings.removeKey(CleanOldSettings.WEB_HIT_JOB_DETAIL_URL)

            if (contains(CleanOldSettings.ENABLE_POLICY_GDPR))
                settings.removeKey(CleanOldSettings.ENABLE_POLICY_GDPR)

            if (contains(CleanOldSettings.ENABLE_INFO_GDPR))
                settings.removeKey(CleanOldSettings.ENABLE_INFO_GDPR)

            // Uses the key with its trailing space, so only an entry stored under that exact text
            // is tested and removed.
            if (contains(CleanOldSettings.LEGAL_NOTICE_URL))
                settings.removeKey(CleanOldSettings.LEGAL_NOTICE_URL)

            if (contains(CleanOldSettings.PRIVACY_POLICY_URL))
                settings.removeKey(CleanOldSettings.PRIVACY_POLICY_URL)

            if (contains(CleanOldSettings.MUST_RELEGAL))
                settings.removeKey(CleanOldSettings.MUST_RELEGAL)

            if (contains(CleanOldSettings.FILTER_BUTTON_ISFAB))
                settings.removeKey(CleanOldSettings.FILTER_BUTTON_ISFAB)

            if (contains(CleanOldSettings.CLOSE_DETAIL_ON_BACK_FROM_DETAIL))
                settings.removeKey(CleanOldSettings.CLOSE_DETAIL_ON_BACK_FROM_DETAIL)

            if (contains(CleanOldSettings.SETTING_CV_UPLOAD_ENABLED))
                settings.removeKey(CleanOldSettings.SETTING_CV_UPLOAD_ENABLED)

            if (contains(CleanOldSettings.SETTING_CV_VISUALIZATIONS_ENABLED))
                settings.removeKey(CleanOldSettings.SETTING_CV_VISUALIZATIONS_ENABLED)

            if (contains(CleanOldSettings.SETTING_IS_QVMP_HIGHLIGHTED))
                settings.removeKey(CleanOldSettings.SETTING_IS_QVMP_HIGHLIGHTED)

            // Last key in the list; a further old key is cleared only if it is declared in the
            // companion and given its own check and removal pair inside this block.
            if (contains(CleanOldSettings.SETTING_IS_ADS_SYSTEM_ACTV))
                settings.removeKey(CleanOldSettings.SETTING_IS_ADS_SYSTEM_ACTV)
        }
    }
}
