package com.valvitor.syvitro

import com.crashlytics.android.Crashlytics
import com.valvitor.syvitro.app.candidate.service.LoginService
import com.valvitor.syvitro.app.screens.detail.detailFragment.useCases.GetAppliedIdsUseCase
import com.valvitor.syvitro.domain.chat.entities.ChatSpecification
import com.valvitor.syvitro.domain.chat.services.ChatService
import com.valvitor.syvitro.domain.services.candidate.CandidateService
import com.valvitor.syvitro.kotlin.services.appliedIds.AppliedIdsLoadNotNeededException

/**
 * This object represent the Initial process which is responsible of initialize
 * the logged candidate's data when it is first accessed
 */
object InitInstantiationProcess {

    /**
     * Runs once, on the first access to this object. Each step checks login on its own, so a first
     * access while logged out loads nothing, and this block does not run again after a later
     * login.
     */
    init {
        loadApplies()
        getMessages()
        getCandidateData()
    }

    /**
     * Load the ids of the offers the candidate has applied to
     */
    private fun loadApplies() {
        if (LoginService.isLogged())
            // This exception means the ids need no loading. It is logged rather than left to fail
            // this object's initialization.
            try {
                GetAppliedIdsUseCase()
                        .loadIds(App.settingsService.candidateId).subscribe()
            } catch (e: AppliedIdsLoadNotNeededException) {
                Crashlytics.getInstance().core.logException(e)
            }

    }

    /**
     * Get pending messages from the server if exists
     */
    fun getMessages() {
        // Public, unlike the other steps, so it can be called again after initialization.
        if (LoginService.isLogged())
            ChatService().getPendingMessages(
                    ChatSpecification.getNewMessages(App.settingsService.candidateId)
            )
    }

    /**
     * Load candidate information if logged
     */
    private fun getCandidateData() {
        if (LoginService.isLogged())
            CandidateService().getAsync(App.settingsService.candidateId)
    }

}
