/*
 * Integer codes for each screen field that offers suggestions; SuggestInitializer keys its
 * adapters by them and DictionarySuggestFactory maps them to dictionaries.
 */
package com.valvitor.syvitro.app.core.suggest.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SuggestOrigin {

    int JOB_POSITION_ON_SEARCH = 1;
    int PROVINCE_ON_JOB_EXPERIENCE = 2;
    int JOB_POSITION_ON_JOB_EXPERIENCE = 3;
    int SPECIALIZATION_ON_EDUCATION = 4;
    int CITY_ON_PERSONAL_INFO = 5;
    int JOB_POSITION_ON_PERSONAL_INFO = 6;
    int SKILL_ON_ADD_SKILLS = 7;
    int JOB_EXPERIENCE_COMPANY = 8;
    int COMPANY_BROWSER = 9;
    int CITY_ON_SEARCH = 10;
}
