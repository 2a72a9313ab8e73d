/*
 * Backs a job-experience edit screen: it loads one experience, changes it in place from UI
 * callbacks, then validates and saves it or deletes it, and reports results through LiveData. The
 * JobExperience held in jobExperienceLVD is the shared state, and every handler that changes it
 * does nothing until getJobExperience has delivered a value. Network calls subscribe on the IO
 * scheduler, deliver on the main thread, raise loadingLVD while running and set showErrorViewLVD
 * from the outcome. Changes in place do not notify observers unless reload is called, which
 * happens for dates, the current-job flag and the company rating.
 */
package com.valvitor.syvitro.app.screens.curriculum.jobExperience

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.view.View

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.interfaces.DatePickerViewModel
import com.valvitor.syvitro.crosscutting.customViews.DatePickerDialog
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.data.entities.JobExperience
import com.valvitor.syvitro.data.entities.KeyValuePair
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse
import com.valvitor.syvitro.domain.RestClient

import java.util.Date

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CVJobExperienceViewModel(private val restClient: RestClient, private val experienceId: String?, private val settingsService: SettingsService, private val experienceParser: JobExperience.ExperienceParser) : ViewModel(), DatePickerViewModel, DatePickerDialog.OnDatePickerDialogListener {

    private val CURRENT_STATUS = 1

    val jobExperienceLVD = MutableLiveData<JobExperience>()

    val loadingLVD = MutableLiveData<Boolean>()
    val showErrorViewLVD = MutableLiveData<Boolean>()

    val endedLVD = MutableLiveData<CurriculumResponse.Experience>()

    val validationLVD = MutableLiveData<JobExperienceValidation>()

    val dateInputSelectedLVD = MutableLiveData<JobExperienceDatePickerData>()

    val onJobExperienceDeletedLVD = MutableLiveData<String>()

    val getJobExperienceUseCase = GetJobExperienceUseCase()
    val saveJobExperienceUseCase = SaveJobExperienceUseCase()
    val deleteExperienceUseCase = DeleteJobExperienceUseCase()

    fun getJobExperience() {
        // onErrorResumeNext(Observable.empty()) swallows the failure after doOnError has shown the
        // error view, so the bare subscribe() gets no error and RxJava does not throw for a
        // missing onError handler. doOnTerminate clears loadingLVD on both success and error.
        getJobExperienceUseCase.getExperience(restClient, settingsService.candidateId, settingsService.curriculumId, experienceId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe({ loadingLVD.value = true })
                .doOnTerminate({ loadingLVD.value = false })
                .doOnError({ showErrorViewLVD.value = true })
                .doOnNext {
                    showErrorViewLVD.value = false
                    jobExperienceLVD.value = it
                }
                .onErrorResumeNext(Observable.empty())
                .subscribe()
    }

    fun onCompanyChanged(company: String) {
        // Typing free text clears masterId, so the name is no longer tied to an entry picked
        // earlier from the suggestions.
        jobExperienceLVD.value?.masterId = ""
        jobExperienceLVD.value?.companyName = company
    }

    fun onCompanySelected(origin: Int, masterId: String, name: String) {
        jobExperienceLVD.value?.masterId = masterId
        jobExperienceLVD.value?.companyName = name
    }

    fun onPositionChanged(position: String) {
        // The key is reset to 0 so typed text does not keep the key of a previously selected
        // position.
        jobExperienceLVD.value?.position?.key = 0
        jobExperienceLVD.value?.position?.value = position
    }

    fun onPositionSelected(pair: KeyValuePair<String>) {
        // This replaces the whole position object with the given pair, unlike onRegionSelected,
        // which copies key and value into the existing location; if location is null, that copy
        // does nothing.
        jobExperienceLVD.value?.position = pair
    }

    fun onRegionSelected(pair: KeyValuePair<String>, position: Int) {
        jobExperienceLVD.value?.location?.key = pair.key
        jobExperienceLVD.value?.location?.value = pair.value
    }

    fun onRecommendChanged(checked: Boolean) {
        // Checked is stored as 2 and unchecked as 1.
        jobExperienceLVD.value?.r?.ratingRecommend = (if (checked) 2 else 1).toShort()
    }

    fun onRatingChanged(ratingBar: View, rating: Float) {
        when (ratingBar.id) {
            R.id.rating_company -> {
                // The Float rating is truncated, so 3.5 is stored as 3. Only the company rating
                // calls reload and notifies observers.
                jobExperienceLVD.value?.r?.ratingCompany = rating.toInt().toShort()
                jobExperienceLVD.reload()
            }
            R.id.rating_ceo -> jobExperienceLVD.value?.r?.ratingCeo = rating.toInt().toShort()
            R.id.rating_environment -> jobExperienceLVD.value?.r?.ratingEnvironment = rating.toInt().toShort()
            R.id.rating_oportunities -> jobExperienceLVD.value?.r?.ratingOpportunities = rating.toInt().toShort()
            R.id.rating_salary -> jobExperienceLVD.value?.r?.ratingSalary = rating.toInt().toShort()
        }
    }

    fun onRatingBoxTextChanged(charSequence: CharSequence) {
        jobExperienceLVD.value?.r?.ratingBoxField = charSequence.toString()
    }

    fun onDescriptionChanged(text: CharSequence) {
        jobExperienceLVD.value?.description = text.toString()
    }

    fun onSaveExperience() {
        jobExperienceLVD.value?.let { experience ->
            val validation = JobExperienceValidation().validate(experience)
            // The cast is needed because validate is declared to return Validator<JobExperience>.
            // Flags are posted before the save so the form shows errors even when nothing is sent.
            validationLVD.value = validation as JobExperienceValidation

            if (validation.isValid()) {
                experience.apply {
                    portalId = settingsService.portalId
                    curriculumId = settingsService.curriculumId
                    candidateId = settingsService.candidateId
                    userId = settingsService.userId
                    appId = 12
                }

                saveJobExperienceUseCase.saveExperience(restClient, experience).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe({ loadingLVD.value = true })
                        .doOnTerminate({ loadingLVD.value = false })
                        .doOnNext {
                            showErrorViewLVD.value = false

                            // The String returned by the save call becomes the experience id
                            // before the experience is parsed and emitted on endedLVD.
                            experience.id = it
                            endedLVD.value = experienceParser.parse(experience)
                        }
                        .doOnError({ showErrorViewLVD.value = true })
                        .onErrorResumeNext(Observable.empty())
                        .subscribe()
            }
        }
    }

    override fun onDateInputClick(which: View) {
        jobExperienceLVD.value?.let {
            // The clicked view and the current experience are packed together so the observer can
            // open a picker for the right field.
            dateInputSelectedLVD.value = JobExperienceDatePickerData(which, it)
        }
    }

    override fun onCurrentCheckBoxChecked(checked: Boolean) {
        // Checking the box clears the end date, but unchecking it leaves the end date null until a
        // new one is picked.
        if (checked) jobExperienceLVD.value?.endedOn = null
        jobExperienceLVD.value?.isCurrentJob = checked
        jobExperienceLVD.reload()
    }

    /**
     * view is a layout id; an unknown id changes nothing but still triggers a reload.
     */
    override fun onDatePickerClickOk(view: Int, dateSelected: Date) {
        when (view) {
            R.id.form_initial_date -> {
                jobExperienceLVD.value?.startedOn = dateSelected
            }
            R.id.form_ending_date -> {
                jobExperienceLVD.value?.endedOn = dateSelected
            }
        }

        jobExperienceLVD.reload()
    }

    fun delete() {
        // Nothing happens for a new, unsaved experience whose id is null. On success, the String
        // reply is emitted on onJobExperienceDeletedLVD.
        experienceId?.let {
            deleteExperienceUseCase.delete(restClient, it, settingsService.portalId, settingsService.candidateId, settingsService.curriculumId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe({ loadingLVD.value = true })
                    .doOnTerminate({ loadingLVD.value = false })
                    .doOnError {
                        loadingLVD.value = false
                        showErrorViewLVD.value = true
                    }
                    .onErrorResumeNext(Observable.empty())
                    .doOnNext {
                        onJobExperienceDeletedLVD.value = it
                        showErrorViewLVD.value = false
                    }
                    .subscribe()
        }
    }
}

// Re-emits the current value so observers refresh.
private fun <T> MutableLiveData<T>.reload() {
    // Assigning the value to itself still dispatches it to active observers, and like any setValue
    // call it must run on the main thread.
    value = value
}
