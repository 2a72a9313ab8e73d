/*
 * Decides from a study level id whether specialization and its rating are shown, comparing the id
 * with minimum levels held in stored settings.
 */
package com.valvitor.syvitro.app.curriculum.education;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.syvitro.library.crosscutting.utils.NumberUtils;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.core.annotations.Configuration;
import com.valvitor.syvitro.app.core.resolvers.ConfigurationEnabled;

public class EducationUtils implements ILoggable {

    private static final String TAG = "EducationUtils";

    public static boolean shouldShowSpecializationRattings(int studyLevelTypeId) {
        log.i(TAG, "shouldShowSpecializationRattings", "Level: " + studyLevelTypeId);

        // Both conditions must hold: with a stored minimum of 3, level 4 shows ratings only if
        // RATE_EDUCATION is enabled, and level 2 never does.
        return studyLevelTypeId >= App.settingsService.getStoredParamInt("min_id_to_show_rating")
            && ConfigurationEnabled.isEnabled(Configuration.RATE_EDUCATION);
    }

    public static boolean shouldShowSpecialization(int studyLevelTypeId) {
        Integer minStudyLevel = App.settingsService.getStoredParamInt("MIN_ID_STUDY_TO_SHOW_SPECIALIZATION");

        log.i(TAG,"shouldShowSpecialization", "Level: " + studyLevelTypeId + ", MinStudyLevel: " + minStudyLevel);

        // The stored minimum must first pass NumberUtils.isGreaterOrEqualThanZero; then, for a
        // minimum of 3, level 3 or above shows the field.
        return NumberUtils.isGreaterOrEqualThanZero(minStudyLevel)
            && studyLevelTypeId >= minStudyLevel;
    }
}
