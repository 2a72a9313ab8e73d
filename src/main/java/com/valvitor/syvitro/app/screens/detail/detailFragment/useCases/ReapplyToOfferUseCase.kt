/*
 * Sends a reapply request for an existing match. On each emitted response, it saves the
 * application locally under the given match id and offer id, then sends a fixed KPI.
 */
package com.valvitor.syvitro.app.screens.detail.detailFragment.useCases

import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.jobApplication.services.JobApplicationService
import com.valvitor.syvitro.crosscutting.utils.ValidationParams
import com.valvitor.syvitro.data.entities.JobApplication
import com.valvitor.syvitro.domain.RestClient

import rx.Observable

class ReapplyToOfferUseCase {

    private val sJobApplicationService = JobApplicationService()

    fun reapplyToMatch(restClient: RestClient, candidateId:String, offerId:String, matchId:String):Observable<String>{
        // The six trailing nulls leave out the launch-origin tracking values that
        // ApplyToOfferUseCase sends. The response string is ignored, and matchId is stored as the
        // application id.
        return restClient.apiService.reapplyForAMatch(candidateId, offerId, matchId, null, null, null, null, null, null).doOnNext{
            updateApply(matchId, offerId)
            sendKpis()
        }
    }

    private fun sendKpis() {
        App.kpiService
                .send(1250);
    }

    // region Private Methods
    private fun updateApply(applyId: String, offerId: String) {
        val apply = JobApplication()
        apply.jobOfferId = offerId
        apply.id = applyId
        apply.title = ""

        // If either id is empty, nothing is saved and "match_finished" is not logged, but sendKpis
        // still runs afterwards.
        if (isApplyValid(apply)) {
            sJobApplicationService.saveJobOfferApplied(apply)
            App.firebaseAnalytics.logEvent("match_finished", null)
        }
    }

    private fun isApplyValid(application: JobApplication?): Boolean {
        return application != null && !ValidationParams.isEmptyString(application.jobOfferId) && !ValidationParams.isEmptyString(application.id)
    }
}
