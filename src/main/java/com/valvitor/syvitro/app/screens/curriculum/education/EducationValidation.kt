/*
 * Checks an Education entry field by field and keeps one public flag per field, so a form can mark
 * each bad input on its own. validate overwrites every flag on each call and returns this, and
 * isValid is true only when all six flags are false. A key of 0 in studyLevel or studyStatus
 * counts as nothing chosen.
 */
package com.valvitor.syvitro.app.screens.curriculum.education

import com.valvitor.syvitro.app.curriculum.education.EducationUtils
import com.valvitor.syvitro.crosscutting.commons.validator.Validator
import com.valvitor.syvitro.crosscutting.utils.DateUtils
import com.valvitor.syvitro.data.entities.Education

class EducationValidation : Validator<Education>() {
    var institutionInvalid = false
    var studyLevelInvalid = false
    var specializationInvalid = false
    var currentStatusInvalid = false
    var startDateInvalid = false
    var endDateInvalid = false

    override fun validate(data: Education): Validator<Education> {
        institutionInvalid = data.institution.isNullOrEmpty()

        studyLevelInvalid = data.studyLevel.key == 0

        // When the study level does not show a specialization, the specialization flag is cleared.
        if (EducationUtils.shouldShowSpecialization(data.studyLevel.key)) {
            // A null or empty specialization text is invalid, but only when the chosen study level
            // shows that field.
            specializationInvalid = data.specialization.value == null || data.specialization.value!!.isEmpty()
        } else {
            specializationInvalid = false
        }

        currentStatusInvalid = data.studyStatus.key == 0

        startDateInvalid = data.startedOn == null

        // Because && binds tighter than ||, the end date passes if it is set and
        // DateUtils.isCorrectDate accepts it, or if the entry is marked current. For example, a
        // current entry with a null end date passes, and a past entry with a null end date fails.
        endDateInvalid = (data.endedOn != null && DateUtils.isCorrectDate(data.endedOn)
                || data.isCurrentEducation).not()

        return this
    }

    override fun isValid(): Boolean {
        return !institutionInvalid && !studyLevelInvalid && !specializationInvalid && !currentStatusInvalid && !startDateInvalid && !endDateInvalid
    }
}
