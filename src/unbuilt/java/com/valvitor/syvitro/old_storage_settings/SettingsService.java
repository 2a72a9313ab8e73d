/*
 * Provides the app's single settings store, backed by one named preferences file, with key
 * constants and candidate and portal accessors. getInstance creates it lazily and returns the same
 * object afterward. Logout-style operations either clear the whole file or reset candidate keys to
 * empty values.
 */
package com.valvitor.syvitro.old_storage_settings;

import android.content.Context;

import java.util.Date;
import java.util.HashSet;

/**
 * Singleton store for the "com.readarbor.syvitro.SETTINGS" preferences file.
 */
public class SettingsService extends BaseSettingsService implements ISettingsService {

    /**
     * Set on the first getInstance call and never replaced.
     */
    private static SettingsService instance;

    /**
     * Holds the context from that first call; contexts passed later are ignored.
     */
    protected static Context context;

    protected SettingsService(Context context) {
        super(context);
    }

    /**
     * The first call fixes the context; e.g. calling with one context and later with another still
     * keeps the first.
     */
    public static SettingsService getInstance(Context context) {
        if (instance == null) {
            SettingsService.context = context;
            instance = new SettingsService(context);
        }
        return instance;
    }

    private static final String PREFS_NAME = "com.readarbor.syvitro.SETTINGS";

    private static final String SETTING_CANDIDATE_MAIL_VERIFIED = "com.valvitor.syvitro.SETTING_CANDIDATE_MAIL_VERIFIED";

    private static final String SETTING_PORTAL_ID = "new_com.readarbor.syvitro.SETTING_PORTAL_ID";

    private static final String SETTING_USER_ID = "com.readarbor.syvitro.SETTING_USER_ID";

    private static final String SETTING_CANDIDATE_ID = "com.readarbor.syvitro.SETTING_CANDIDATE_ID";

    private static final String SETTING_CURRICULUM_ID = "curriculum_id";

    private static final String USER_PROFILE_PHOTO_PATH = "user_profile_photo_path";

    private static final String USER_DESIRED_POSITION = "user_desired_position";

    private static final String SETTING_USER_CONTACT_NAME = "com.valvitor.syvitro.SETTING_USER_CONTACT_NAME";

    private static final String NON_VIEWED_MESSAGES = "non_viewed_messages";

    private static final String NUMBER_NON_SHOWED_CREATE_ALERT_DIALOG_TO_AVIOD_SPAM = "number_non_showed_create_alert_dialog_to_avoid_spam";

    private static final String SETTING_USER_MAIL_VERIFIED = "com.valvitor.syvitro.SETTING_USER_MAIL_VERIFIED";

    private static final String SETTING_USER_MAIL_VERIFY_RETRY_AFTER = "com.valvitor.syvitro.SETTING_USER_MAIL_VERIFY_RETRY_AFTER";

    private static final String NUMBER_APPLIES_TO_SHOW_ALERT_CREATION_DIALOG = "number_applies_to_show_alert_creation_dialog";

    private static final String SETTING_CANDIDATE_PRODUCT = "com.readarbor.syvitro.SETTING_CANDIDATE_PRODUCT";

    private static final String SETTING_INCOMPLETE_REFERRED_PROFILE = "incomplete_referred_profile";

    private static final String SETTING_ONBOARDING_VISUALIZED = "is_onboarding_visualized";

    /**
     * Public because SettingServiceModule reads and writes these two keys.
     */
    public static final String IS_FIRST_LOGIN_REGISTER_ACTION_AFTER_INSTALL = "is_first_login_register_action_after_install";

    public static final String PREF_LOGIN_TRACKING_FEATURE = "prefs_login_tracking_feature";


    public String getCandidateId() {
        return getStoredParamString(SETTING_CANDIDATE_ID);
    }

    /**
     * Returns 0 when no portal ID has been stored.
     */
    public int getPortalId() {
        return getStoredParamInt(SETTING_PORTAL_ID);
    }

    /**
     * Clears the whole file, so candidate keys and flags go too.
     */
    public void removePortalId() {
        this.clear();
    }

    public void removeCandidate() {
        // Most keys are overwritten with empty values rather than removed, so contains still
        // reports them. Strings become empty, counters 0 and three flags false. The curriculum set
        // becomes empty and the retry time 0L via Date(0).
        storeParam(SETTING_USER_ID, "");
        storeParam(SETTING_CANDIDATE_ID, "");
        storeParam(USER_PROFILE_PHOTO_PATH, "");
        storeParam(USER_DESIRED_POSITION, "");
        storeParam(SETTING_USER_CONTACT_NAME, "");
        storeParam(NON_VIEWED_MESSAGES, 0);
        storeParam(NUMBER_NON_SHOWED_CREATE_ALERT_DIALOG_TO_AVIOD_SPAM, 0);
        storeParam(NUMBER_APPLIES_TO_SHOW_ALERT_CREATION_DIALOG, 0);
        storeParam(SETTING_CURRICULUM_ID, new HashSet<String>());
        storeParam(SETTING_ONBOARDING_VISUALIZED, false);
        storeParam(SETTING_INCOMPLETE_REFERRED_PROFILE, false);
        storeParam(SETTING_USER_MAIL_VERIFIED, null);
        storeParam(SETTING_USER_MAIL_VERIFY_RETRY_AFTER, new Date(0));
        storeParam(SETTING_CANDIDATE_MAIL_VERIFIED, false);
        // Only the product key is deleted outright, so contains returns false for it afterward.
        removeKey(SETTING_CANDIDATE_PRODUCT);
    }

    public void removeAll() {
        // Same effect as removePortalId: every key in the file is erased.
        this.clear();
    }

    @Override
    protected String getPrefsName() {
        return PREFS_NAME;
    }
}
