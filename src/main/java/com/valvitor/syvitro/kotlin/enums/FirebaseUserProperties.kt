/*
 * User property names for analytics; UserPropertyMarker tags the propName parameter of
 * IFirebaseUserProperties so callers pass one of these strings.
 */
package com.valvitor.syvitro.kotlin.enums

import kotlin.annotation.AnnotationRetention.SOURCE

object FirebaseUserProperties {
    @Retention(SOURCE)
    annotation class UserPropertyMarker

    const val HAS_ALERT_ADDED = "has_alert_added"
    const val HAS_CV_EXPERIENCE_ADDED = "has_CV_experience_added"
    const val HAS_CV_FORMATION_ADDED = "has_CV_formation_added"
    const val HAS_CV_SKILLS_ADDED = "has_CV_skills_added"
    const val HAS_JOB_APPLIED = "has_job_applied"
    const val HAS_PROFILE_PIC_ADDED = "has_profile_pic_added"
    /**
     * Its value is spelled differently from the constant name, so look it up by value.
     */
    const val HAS_TEST_COMPETENCES_ADDED = "has_test_competencias_added"
    const val HAS_UPDATE_CV = "has_updated_CV"
}
