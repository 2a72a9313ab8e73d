/*
 * Checks a job experience field by field and keeps one flag per failing field. validate sets every
 * flag and returns itself; isValid only reads the flags, so it must be called after validate.
 */
package com.valvitor.syvitro.app.screens.curriculum.jobExperience

import com.valvitor.syvitro.crosscutting.commons.validator.Validator
import com.valvitor.syvitro.crosscutting.utils.DateUtils
import com.valvitor.syvitro.data.entities.JobExperience

class JobExperienceValidation : Validator<JobExperience>() {

    var companyInvalid: Boolean = false
    var positionInvalid: Boolean = false
    var regionInvalid: Boolean = false
    var startDateInvalid: Boolean = false
    var endDateInvalid: Boolean = false


    override fun validate(data: JobExperience): Validator<JobExperience> {
        companyInvalid = data.companyName?.isEmpty() ?: true
        positionInvalid = data.position.value?.isEmpty() ?: true
        regionInvalid = data.location.key == 0
        startDateInvalid = data.startedOn == null
        // The end date passes when present and accepted by DateUtils.isCorrectDate, or whenever
        // the job is marked current.
        endDateInvalid = !((data.endedOn != null && DateUtils.isCorrectDate(data.endedOn!!)) || data.isCurrentJob)
        return this
    }

    override fun isValid(): Boolean {
        return !companyInvalid && !positionInvalid && !regionInvalid && !startDateInvalid && !endDateInvalid
    }

}
