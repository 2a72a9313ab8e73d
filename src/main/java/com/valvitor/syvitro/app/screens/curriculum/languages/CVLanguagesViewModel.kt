/*
 * Keeps the screen's list of curriculum languages and adds or deletes entries on the server
 * through the two use cases. Spinner callbacks fill one draft Language, and onAddLanguage
 * validates it. The draft is then posted, or, when the same language already exists with another
 * level, the old entry is deleted first. Chip clicks delete by id. Each request runs on the io
 * scheduler, reports on the main thread, toggles loadingLVD, and turns failures into an Error on
 * onErrorLVD; successes change the list in languagesLVD in place and call reload.
 */
package com.valvitor.syvitro.app.screens.curriculum.languages

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.view.View

import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.services.analytics.FirebaseBundle
import com.valvitor.syvitro.app.utils.CLog
import com.valvitor.syvitro.crosscutting.customViews.Chip
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.data.entities.KeyValuePair
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse.Language
import com.valvitor.syvitro.domain.RestClient

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CVLanguagesViewModel(
    val restClient: RestClient,
    val settingsService: SettingsService,
    val languages: ArrayList<Language>
) : ViewModel(), Chip.ChipOnClickListener {

    /**
     * True from subscription until the request completes or fails; save and delete share it.
     */
    val loadingLVD = MutableLiveData<Boolean>()
    val validationLVD = MutableLiveData<LanguagesValidation>()
    val languagesLVD = MutableLiveData<ArrayList<Language>>()
    val onExpandCollapseAddLanguagesClickLVD = MutableLiveData<Boolean>()
    val onErrorLVD = MutableLiveData<Error>()

    private val saveLanguageUseCase = SaveLanguageUseCase()
    private val deleteLanguageUseCase = DeleteLanguageUseCase()

    /**
     * The one draft edited by the spinners and sent to the server; it stays filled after each
     * save, so stored entries must be clones of it.
     */
    private val currentLanguage = Language()

    init {
        currentLanguage.userId = settingsService.userId
        currentLanguage.candidateId = settingsService.candidateId
        currentLanguage.curriculumId = settingsService.curriculumId
        // Copies the constructor list into a fresh ArrayList, which later adds and removes change
        // in place.
        languagesLVD.value = ArrayList()
        languagesLVD.value?.addAll(languages)
        languagesLVD.reload()
    }

    fun onLanguageSelected(pair: KeyValuePair<String>, position: Int) {
        currentLanguage.languageId = pair.key
        currentLanguage.languageValue = pair.value
    }

    fun onLevelSelected(pair: KeyValuePair<String>, position: Int) {
        currentLanguage.levelId = pair.key
        currentLanguage.levelValue = pair.value
    }

    fun onAddLanguage() {
        LanguagesValidation().validate(currentLanguage).let {
            // Posted before the duplicate check so the view can flag unchosen fields even when
            // nothing is sent; the cast recovers the subclass from validate's return type.
            validationLVD.value = it as LanguagesValidation
            if (it.isValid() && !isAlreadySaved()) {
                saveLanguage().subscribe()
            }
        }
    }

    private fun saveLanguage(): Observable<String> {
        return saveLanguageUseCase.saveLanguage(restClient, currentLanguage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                loadingLVD.value = true
            }
            .doOnTerminate {
                loadingLVD.value = false
            }
            .doOnNext {
                // For example, values English and B2 give the title English - B2; the emitted
                // String becomes the entry's id.
                currentLanguage.title = "${currentLanguage.languageValue} - ${currentLanguage.levelValue}"
                currentLanguage.id = it
                // A clone is stored because currentLanguage keeps being edited and may be sent
                // again.
                languagesLVD.value?.add(currentLanguage.clone())
                languagesLVD.reload()
                App.firebaseAnalytics.logEvent("cv_element_start_language", FirebaseBundle.Builder().build())
            }
            .doOnCompleted { }
            .doOnError {
                // Placed before onErrorResumeNext so it still sees the error, which is then
                // swallowed and ends the stream empty.
                CLog.print("on save language error")
                onErrorLVD.value = Error.SAVING
            }
            .onErrorResumeNext(Observable.empty())
    }

    fun onExpandCollapseButtonClicked() {
        onExpandCollapseAddLanguagesClickLVD.value = true
    }

    override fun onChipClicked(view: View, option: Int?, id: String?, text: String) {
        // A null id yields no Observable, so the click does nothing.
        deleteFromServer(id)?.subscribe()
    }

    private fun deleteFromServer(id: String?): Observable<String>? {
        return id?.let {
            deleteLanguageUseCase.deleteLanguage(restClient, settingsService.candidateId, settingsService.curriculumId, it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    loadingLVD.value = true
                }
                .doOnTerminate {
                    loadingLVD.value = false
                }
                .doOnError {
                    CLog.print("on delete language error")
                    onErrorLVD.value = Error.DELETING
                }
                .onErrorResumeNext(Observable.empty())
                .doOnNext {
                    // Placed after onErrorResumeNext, so this runs only on success; on failure
                    // nothing is emitted, the list keeps the entry, and the flatMap chained in
                    // isAlreadySaved never saves.
                    removeLanguage(id)
                }
        }
    }

    private fun removeLanguage(id: String?) {
        // Removes every entry whose non-null id equals the given one; entries without an id are
        // never removed, and a null list is skipped.
        languagesLVD.value?.let { languages ->
            languages.filter { it.id != null && it.id == id }.map { languagesLVD.value?.remove(it) }
            languagesLVD.reload()
            App.firebaseAnalytics.logEvent("cv_element_finish_language", FirebaseBundle.Builder().build())
        }
    }

    // A language already in the list counts as saved; if only its level changed, it is replaced on the server.
    private fun isAlreadySaved(): Boolean { languagesLVD.value?.forEach {
        if (it.languageId == currentLanguage.languageId) {
            if (it.levelId != currentLanguage.levelId) {
                // saveLanguage is subscribed only after the delete succeeds, so the old
                // entry is removed before the new level is posted.
                deleteFromServer(it.id)
                    ?.flatMap { saveLanguage() }
                    ?.subscribe()
            }
            // Any match returns true, so onAddLanguage skips its own save: a same-level duplicate
            // is ignored, and a level change is saved by the chain above.
            return true
        }
    }?.let {
        // Reached when no entry matched; the elvis branch covers a null list.
        return false
    } ?: return false
}
}
