/*
 * Holds a view together with a job experience; both fields can be reassigned.
 */
package com.valvitor.syvitro.app.screens.curriculum.jobExperience

import android.view.View

import com.valvitor.syvitro.data.entities.JobExperience

data class JobExperienceDatePickerData(
        var view: View,
        var experience: JobExperience
)
