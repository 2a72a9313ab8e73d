/*
 * Backs an education-entry edit screen. It loads one entry through the use cases, exposes that
 * entry and the screen state as LiveData, and applies form events directly to the loaded Education
 * object. Because edits change that object in place, observers only hear about a change when a
 * handler calls reload(), which sets the same value again. Each server call runs on the io
 * scheduler, delivers on the main thread, sets loadingLVD while it runs and reports failure
 * through showErrorViewLVD. The edit handlers, date picking and saving all read
 * educationLVD.value?, so they do nothing until getEducation has delivered a value.
 */
package com.valvitor.syvitro.app.screens.curriculum.education

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.view.View

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.curriculum.education.EducationUtils
import com.valvitor.syvitro.app.interfaces.DatePickerViewModel
import com.valvitor.syvitro.app.utils.CLog
import com.valvitor.syvitro.crosscutting.customViews.DatePickerDialog
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.data.entities.Education
import com.valvitor.syvitro.data.entities.KeyValuePair
import com.valvitor.syvitro.data.entities.RattingEducation
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse
import com.valvitor.syvitro.domain.RestClient

import java.util.Date

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * educationId may be null. In that case delete() sends no request, and the null id is still passed
 * to the load request.
 */
class CVEducationViewModel(val restClient: RestClient,
                           private val educationId: String?,
                           val settingsService: SettingsService,
                           val educationParser: Education.EducationParser)
    : ViewModel(), DatePickerViewModel, DatePickerDialog.OnDatePickerDialogListener {

    // Data para la vista.
    val educationLVD = MutableLiveData<Education?>()
    val loadingLVD = MutableLiveData<Boolean>()
    val showErrorViewLVD = MutableLiveData<Boolean>()
    /**
     * Set when a date field is tapped. It carries that view and the current education for the
     * picker.
     */
    val dateInputSelectedLVD = MutableLiveData<EducationDatePickerData?>()
    /**
     * Receives the parsed entry after a successful save.
     */
    val endedLVD = MutableLiveData<CurriculumResponse.Education?>()

    //Errores de validacion
    val validationLVD = MutableLiveData<EducationValidation?>()

    val needRatingBarsBeenAnimatedLVD = MutableLiveData<Boolean>()

    /**
     * Receives the string emitted by the delete request.
     */
    val onDeletedEducationLVD = MutableLiveData<String?>()

    // Casos de uso
    private val getEducationUseCase = GetEducationUseCase()
    private val saveEducationUseCase = SaveEducationUseCase()
    private val deleteEducationUseCase = DeleteEducationUseCase()

    //Constants
    private val CURRENT_STATUS = 1

    fun getEducation() {
        // Errors are logged and then turned into an empty stream by onErrorResumeNext. Because of
        // that, the bare subscribe(), which has no error handler, never receives an error to
        // throw.
        getEducationUseCase.getEducationFromServer(
                restClient,
                settingsService.candidateId,
                settingsService.curriculumId,
                educationId
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingLVD.value = true }
            .doOnTerminate { loadingLVD.value = false }
            .doOnNext { education ->
                educationLVD.value = education; showErrorViewLVD.value = false; checkRatingBarsNeedAnimation()
            }
            .doOnError { throwable -> showErrorViewLVD.value = true; CLog.print(throwable.toString()) }
            .onErrorResumeNext(Observable.empty())
            .subscribe() // Siempre se pone
    }

    fun onInstitutionChanged(institution: String) {
        educationLVD.value?.institution = institution
    }

    /**
     * Clears the specialization. When the new level has no specialization ratings, it also clears
     * the ratings. It then sets the value again so observers are notified.
     */
    fun onStudyLevelSelected(pair: KeyValuePair<String>, position: Int) {
        educationLVD.value?.studyLevel = KeyValuePair(pair.key, pair.value)
        educationLVD.value?.specialization = KeyValuePair.getEmptyKeyPair()
        checkRatingBarsNeedAnimation()
        checkIfNeededRestartRatings()
        educationLVD.reload()
    }

    fun onStudyStatusSelected(pair: KeyValuePair<String>, position: Int) {
        educationLVD.value?.studyStatus = KeyValuePair(pair.key, pair.value)
        // Key 1 marks a current study: the end date is dropped and the entry is flagged as
        // current. Any other key only clears that flag.
        if (pair.key == CURRENT_STATUS) {
            educationLVD.value?.endedOn = null
            educationLVD.value?.isCurrentEducation = true
        } else {
            educationLVD.value?.isCurrentEducation = false
        }
        educationLVD.reload()
    }

    fun onStudySpecSelected(pair: KeyValuePair<String>) {
        educationLVD.value?.specialization = pair
    }

    fun specTextChanged(text: String) {
        // Free text replaces the chosen item: the key becomes 0 and the value holds the typed
        // text. No notification follows.
        educationLVD.value?.specialization?.setKey(0)
        educationLVD.value?.specialization?.setValue(text)
    }

    /**
     * The view id picks which rating field to set. The float is cut to a whole number, so 3.5
     * stars stores 3. Only a change to the formation rating notifies observers.
     */
    fun onRatingChanged(view: View, rating: Float) {
        when (view.id) {
            R.id.form_education_goodjob_container -> educationLVD.value?.r?.rA = rating.toInt().toShort()
            R.id.form_education_formation_container -> {
                educationLVD.value?.r?.rF = rating.toInt().toShort()
                educationLVD.reload()
            }
            R.id.form_education_professors_container -> educationLVD.value?.r?.rP = rating.toInt().toShort()
            R.id.form_education_satisfaction_container -> educationLVD.value?.r?.rS = rating.toInt().toShort()
            else -> {
            }
        }
    }

    fun onRecommendChanged(checked: Boolean) {
        // Checked stores 2 and unchecked stores 1.
        educationLVD.value?.r?.rR = if(checked) 2.toShort() else 1.toShort()
    }

    override fun onDateInputClick(which: View) {
        educationLVD.value?.let {
            dateInputSelectedLVD.value = EducationDatePickerData(which, it)
        }
    }

    /**
     * Ids other than the two date fields change nothing, but observers are still notified.
     */
    override fun onDatePickerClickOk(view: Int, dateSelected: Date) {
        when (view) {
            R.id.form_initial_date -> educationLVD.value?.startedOn = dateSelected
            R.id.form_ending_date -> educationLVD.value?.endedOn = dateSelected
        }
        educationLVD.reload()
    }

    override fun onCurrentCheckBoxChecked(checked: Boolean) {
        // handled en el studyStatus
    }

    /**
     * The text goes straight into the rating object, with no notification.
     */
    fun onRatingBoxTextChanged(charSequence: CharSequence) {
        educationLVD.value?.r?.setRatingBoxContent(charSequence.toString())
    }

    fun onSaveEducation() {
        educationLVD.value?.let { education ->
            educationLVD.reload() // fuerza el render por si no se renderizo despues del ultimo cambio
            // Validation runs before any ids are stamped. Its result is published even when it is
            // invalid, so the view can show the errors.
            val validation = EducationValidation().validate(education)
            validationLVD.value = validation as EducationValidation
            if (validation.isValid()) {
               education.candidateId = settingsService.candidateId
               education.portalId = settingsService.portalId
               education.appId = 12
               education.userId = settingsService.userId
               education.curriculumId = settingsService.curriculumId
               saveEducationUseCase.saveEducation(restClient, education)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingLVD.value = true }
                .doOnTerminate { loadingLVD.value = false }
                .doOnNext { id ->
                    showErrorViewLVD.value = false
                    // The id returned by the server is written back onto the education before the
                    // entry is parsed for endedLVD.
                    education.id = id
                    endedLVD.value = educationParser.parse(education)
                }
                .doOnError { showErrorViewLVD.value = true }
                .onErrorResumeNext(Observable.empty())
                .subscribe() // Siempre se pone
            }
        }
    }

    fun delete() {
        // Without an educationId there is no server entry to delete, so no request is made.
        educationId?.let {
            deleteEducationUseCase.delete(restClient, it, settingsService.candidateId, settingsService.curriculumId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { loadingLVD.value = true }
                    .doOnTerminate { loadingLVD.value = false }
                    .doOnError { throwable -> loadingLVD.value = false; showErrorViewLVD.value = true }
                    .onErrorResumeNext(Observable.empty())
                    .doOnNext { onDeletedEducationLVD.value = it; showErrorViewLVD.value = false }
                    .subscribe() // Siempre se pone

        }
    }

    private fun checkRatingBarsNeedAnimation() {

    }

    private fun checkIfNeededRestartRatings() {
        educationLVD.value?.let { education ->
           // Parar no arrastrar los valores
            if (!EducationUtils.shouldShowSpecializationRattings(education.studyLevel.key)) {
                // A fresh rating object drops the values entered for the previous level.
                education.r = RattingEducation()
            }
        }
    }
}

// Re-emits the current value so observers are notified again
private fun <T> MutableLiveData<T>.reload() {
    // Assigning through the setter on the main thread dispatches to active observers even when the
    // object is unchanged.
    value = value
}
