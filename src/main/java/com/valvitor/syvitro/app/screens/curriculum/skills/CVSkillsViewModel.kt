/*
 * Keeps a candidate's CV skills and the skill suggestions for typed text in LiveData for a screen
 * to observe. Typed text goes through onSuggestedTextChanged to the suggestion use case, and any
 * result matching a skill already held is dropped before publishing. Tapping a suggestion chip
 * moves it into the skills, and the remove listener takes a skill out and re-runs the last query.
 * Both then save the whole skill list on one background thread. Lists are changed in place, so
 * reload follows each change to notify observers.
 */
package com.valvitor.syvitro.app.screens.curriculum.skills

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.view.View

import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.services.analytics.FirebaseBundle
import com.valvitor.syvitro.app.utils.CLog
import com.valvitor.syvitro.crosscutting.customViews.Chip
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.data.entities.Suggestion
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse
import com.valvitor.syvitro.domain.RestClient

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.Executors

class CVSkillsViewModel(val restClient: RestClient, val settingsService: SettingsService, currentSkills: ArrayList<CurriculumResponse.Skill>) : ViewModel(), Chip.ChipOnClickListener {

    val suggestionsLVD: MutableLiveData<ArrayList<Suggestion>> = MutableLiveData()
    val loadingLVD: MutableLiveData<Boolean> = MutableLiveData()
    val skillsLVD: MutableLiveData<ArrayList<CurriculumResponse.Skill>> = MutableLiveData()
    val suggestScrollViewCanScroll: MutableLiveData<Boolean> = MutableLiveData()
    val expandedSuggestionsLVD: MutableLiveData<Boolean> = MutableLiveData()
    val onExpandCollapseSuggestionsClick: MutableLiveData<Boolean> = MutableLiveData()
    val onSaveErrorLVD: MutableLiveData<Boolean> = MutableLiveData()
    val suggestionsUseCase: FindSuggestionSkillsUseCase
    val saveSkillsUseCase: SaveSkillsUseCase
    /**
     * Last text passed to onSuggestedTextChanged; the remove listener replays it so a removed
     * skill can be suggested again.
     */
    var currentQuery: String = ""
    /**
     * Held so that a newer query or onCleared can cancel the suggestion request still in flight.
     */
    private var suggestionsSubscription: Subscription? = null
    /**
     * One thread runs saves one after another, in the order they were requested.
     */
    private val saveExecutor = Executors.newSingleThreadExecutor()

    init {
        suggestionsUseCase = FindSuggestionSkillsUseCase()
        saveSkillsUseCase = SaveSkillsUseCase()
        // A fresh list is filled instead of keeping currentSkills, so later adds and removes leave
        // the caller's list unchanged.
        skillsLVD.value = ArrayList()
        skillsLVD.value?.addAll(currentSkills)
        skillsLVD.reload()
    }

    fun onSuggestedTextChanged(text: CharSequence) {
        suggestionsSubscription?.unsubscribe()
        currentQuery = text.toString()
        // Empty text clears the suggestions without sending a request.
        if (text.isEmpty()) suggestionsLVD.value = ArrayList()
        else {
            // Each keystroke cancels the request started for the previous text, so only the
            // response for the latest text is shown.
            suggestionsSubscription = suggestionsUseCase.findSuggestions(restClient, text.toString(), settingsService.portalId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { loadingLVD.value = true }
                    .doOnUnsubscribe { loadingLVD.value = false }
                    .doOnError { suggestionsLVD.value = ArrayList() }
                    .onErrorResumeNext(Observable.empty())
                    .doOnNext { onSuggestionsReceived(it as ArrayList<Suggestion>) }
                    .subscribe()
        }
    }

    /**
     * Drops each suggestion whose key, parsed as an integer, equals the id of a skill already
     * held; with skills 7 and 12, suggestions keyed "7" and "9" become just "9".
     */
    private fun onSuggestionsReceived(suggestions: ArrayList<Suggestion>) {
        val toRemove: ArrayList<Suggestion> = ArrayList()
        skillsLVD.value?.let {
            for (suggestion in suggestions) {
                it.filter { it.id == suggestion.key.toInt() }
                        .forEach { toRemove.add(suggestion) }
            }
        }
        suggestions.removeAll(toRemove)
        suggestionsLVD.value = suggestions
    }

    /**
     * A null chip id does nothing; otherwise the suggestion with that key is removed and added as
     * a skill, using the chip's text as its name.
     */
    override fun onChipClicked(view: View, option: Int?, id: String?, text: String) {
        id?.let {
            val skillId = it
            // filter builds a separate list first, so removing from the suggestions list inside
            // forEach does not change the list being iterated.
            suggestionsLVD.value?.let { it.filter { it.key == id }.forEach { suggestionsLVD.value?.remove(it) } }
            skillsLVD.value?.add(CurriculumResponse.Skill(skillId.toInt(), text))
            skillsLVD.reload()
            suggestionsLVD.reload()
            saveSkills()
        }
    }

    /**
     * Returns a new listener on each call.
     */
    fun onRemoveSkill(): Chip.ChipOnClickListener? {
        return object : Chip.ChipOnClickListener {
            override fun onChipClicked(view: View, option: Int?, id: String?, text: String) {
                skillsLVD.value?.let {
                    // A null id matches nothing, yet the reload, re-query and save below still
                    // run.
                    val itemToRemove: List<CurriculumResponse.Skill> = it.filter { id != null && it.id == id.toInt() }
                    itemToRemove.map { toRemove ->
                        skillsLVD.value?.remove(toRemove)
                        App.firebaseAnalytics.logEvent("cv_element_finish_skills", FirebaseBundle.Builder().build())
                    }
                    skillsLVD.reload()
                    onSuggestedTextChanged(currentQuery)
                    saveSkills()
                }
            }
        }
    }

    /**
     * Sends the whole current list of skill ids, not just the one added or removed; a failure sets
     * onSaveErrorLVD to true and is then swallowed.
     */
    private fun saveSkills() {
        val skills: List<CurriculumResponse.Skill>? = skillsLVD.value
        val candidateId: String = settingsService.candidateId
        val curriculumId: String = settingsService.getCurriculumId()
        // map copies the ids now, so edits made to the skills list after this call do not alter a
        // save already queued.
        val skillsIds: Collection<String> = skills?.map { it.id.toString() } as Collection<String>

        // Retrofit runs each call on its own pool, so the call is awaited on the single save thread
        // to keep the saves in order.
        Observable.fromCallable { saveSkillsUseCase.saveSkills(restClient, candidateId, curriculumId, skillsIds).toBlocking().single() }
                .subscribeOn(Schedulers.from(saveExecutor))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingLVD.value = true }
                .doOnTerminate { loadingLVD.value = false }
                .doOnNext { CLog.print("Save kills on next") }
                .doOnError { CLog.print("Save kills on error"); onSaveErrorLVD.value = true }
                .onErrorResumeNext(Observable.empty())
                .subscribe()
    }

    /**
     * shutdown still runs saves already queued but accepts no new ones.
     */
    override fun onCleared() {
        suggestionsSubscription?.unsubscribe()
        saveExecutor.shutdown()
        super.onCleared()
    }

    /**
     * The value is always true, so each tap only produces a new notification for observers.
     */
    fun onExpandCollapseButtonClicked() {
        onExpandCollapseSuggestionsClick.value = true
    }
}
