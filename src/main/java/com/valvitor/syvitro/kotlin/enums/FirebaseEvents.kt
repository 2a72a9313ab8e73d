/*
 * Event name strings for analytics logging, kept in one object so every caller uses the same
 * spelling. The EventMarker annotation has source retention, so it marks parameters meant to take
 * these names in source only and is gone at runtime.
 */
package com.valvitor.syvitro.kotlin.enums

import kotlin.annotation.AnnotationRetention.SOURCE

object FirebaseEvents {
    @Retention(SOURCE)
    annotation class EventMarker

    const val ALERT_CREATED = "alert_created"
    const val CV_DOCUMENT_TRY_TO_UPLOAD = "cv_try_document_upload"
    const val CV_DOCUMENT_UPLOADED = "cv_document_uploaded"
    const val CV_ELEMENT_CV = "cv_element_start_cv"
    const val CV_ELEMENT_EDUCATION = "cv_element_start_education"
    const val CV_ELEMENT_EXPERIENCE = "cv_element_start_experience"
    /**
     * Values are case-sensitive and not uniform: this one ends in uppercase CV, while its start
     * counterpart is cv_element_start_cv.
     */
    const val CV_ELEMENT_FINISH_CV = "cv_element_finish_CV"
    const val CV_ELEMENT_FINISH_EDUCATION = "cv_element_finish_education"
    const val CV_ELEMENT_FINISH_EXPERIENCE = "cv_element_finish_experience"
    const val CV_ELEMENT_FINISH_LANGUAGE = "cv_element_finish_language"
    const val CV_ELEMENT_FINISH_SKILLS = "cv_element_finish_skills"
    const val CV_ELEMENT_LANGUAGE = "cv_element_start_language"
    const val CV_ELEMENT_SKILLS = "cv_element_start_skills"
    const val FIRST_ALERT = "first_alert"
    const val FIRST_APPLY = "first_apply"
    const val FIRST_OFFER = "first_offer"
    const val LOGIN = "login"
    const val MATCH_FINISHED = "match_finished"
    const val PERSONAL_DATA_OK = "register_personal_data_ok"
    const val PROFILE_PIC_ADD = "profile_pic_added_started"
    const val PROFILE_PIC_ADD_FINISHED = "profile_pic_added_end"
    const val REGISTER_OK = "first_register_ok"
    const val SEARCH = "search"
    const val SIGN_UP = "sign_up"
    const val SKILL_TEST = "skill_test_start"
    const val SKILL_TEST_FINISHED = "skill_test_finished"
    /**
     * Constant names and values differ here: these three, like LOGIN, SEARCH and SIGN_UP, use
     * Firebase Analytics' standard event names instead of app-specific ones.
     */
    const val VIEWED_VACANCY = "view_item"
    const val VIEW_VACANCY_LIST = "view_item_list"
    const val VIEW_VACANCY_RESULTS = "view_search_results"
}
