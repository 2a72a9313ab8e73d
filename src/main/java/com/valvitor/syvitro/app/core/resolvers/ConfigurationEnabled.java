/*
 * Answers whether a feature switch is on by mapping each Configuration key to a reading from the
 * global App.settingsService. Some keys use a dedicated getter, while others read a stored boolean
 * parameter looked up by name. Callers such as EducationUtils pass a Configuration constant and
 * get a plain boolean back.
 */
package com.valvitor.syvitro.app.core.resolvers;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.core.annotations.Configuration;

public class ConfigurationEnabled {

    public static boolean isEnabled(@Configuration int configurationKey) {
        boolean isEnabled;

        // App.settingsService is dereferenced without a null check for every known key, so it must
        // be set before this is called; for example, CHAT reads the stored boolean named
        // is_chat_active.
        switch (configurationKey) {
            case Configuration.PREMIUM:
                isEnabled = App.settingsService.isPremiumEnabled();
                break;
            case Configuration.PREMIUM_WHO_SEES_MY_PROFILE:
                isEnabled = App.settingsService.isPremiumQvmpEnabled();
                break;
            case Configuration.CHAT:
                isEnabled = App.settingsService.getStoredParamBoolean("is_chat_active");
                break;
            case Configuration.JOB_APPLIES_RESUME_IN_HOME:
                isEnabled = App.settingsService.getStoredParamBoolean("new_job_applies_in_home_active");
                break;
            case Configuration.REGISTER_LOGIN_HOME_PAGE:
                isEnabled = App.settingsService.getStoredParamBoolean("new_is_register_login_home_page_active");
                break;
            case Configuration.RATE_EXPERIENCES:
                isEnabled = App.settingsService.getStoredParamBoolean("IS_RATE_EXPERIENCES_ACTIVE");
                break;
            case Configuration.RATE_EDUCATION:
                isEnabled = App.settingsService.getStoredParamBoolean("IS_RATE_EDUCATIONS_ACTIVE");
                break;
            case Configuration.ENTERPRISES_SUGGEST:
                isEnabled = App.settingsService.getStoredParamBoolean("new_is_enterprises_suggest_enabled");
                break;
            case Configuration.ONBOARDING_ENABLED:
                isEnabled = App.settingsService.isOnBoardingEnabled();
                break;
            case Configuration.ONBOARDING_SKILLS_TEST_ENABLED:
                isEnabled = App.settingsService.isOnBoardingSkillsTestEnabled();
                break;
            case Configuration.SKILLS_TEST_ENABLED:
                isEnabled = App.settingsService.isSkillsTestEnabled();
                break;
            case Configuration.WHO_SEES_MY_PROFILE:
                isEnabled = App.settingsService.isQvmpEnabled();
                break;
            // Any int outside the listed keys, such as 11, yields false rather than an error and
            // never touches the settings service.
            default:
                isEnabled = false;
        }

        return isEnabled;
    }
}
