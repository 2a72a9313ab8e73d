/*
 * Integer keys for feature switches that ConfigurationEnabled.isEnabled maps to stored settings;
 * SOURCE retention keeps the annotation only at compile time, where it marks which int parameters
 * take these keys.
 */
package com.valvitor.syvitro.app.core.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Configuration {
    int PREMIUM = 100;
    int PREMIUM_WHO_SEES_MY_PROFILE = 110;
    int CHAT = 1;
    int JOB_APPLIES_RESUME_IN_HOME = 2;
    int REGISTER_LOGIN_HOME_PAGE = 3;
    int RATE_EXPERIENCES = 4;
    int RATE_EDUCATION = 5;
    int ENTERPRISES_SUGGEST = 6;
    int ONBOARDING_ENABLED = 7;
    int ONBOARDING_SKILLS_TEST_ENABLED = 8;
    int WHO_SEES_MY_PROFILE = 9;
    int SKILLS_TEST_ENABLED = 10;
}
