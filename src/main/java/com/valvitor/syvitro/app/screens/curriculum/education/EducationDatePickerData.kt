/*
 * Pairs a tapped date view with the education it edits.
 */
package com.valvitor.syvitro.app.screens.curriculum.education

import android.view.View

import com.valvitor.syvitro.data.entities.Education

data class EducationDatePickerData(var view: View, var education: Education)
