/*
 * Sends an apply request for an offer, tagged with how the current session was launched. For each
 * application id the response emits, it saves the application locally, logs analytics, sends a KPI
 * chosen by launch origin and posts an "OfferApply" event to the Kinesis service. The event's
 * offer fields come from the offer passed to setOfferForKinesisEvent, so that call must come
 * before the response arrives. Otherwise an empty event is sent. All side effects run inside
 * doOnNext, so they happen only when the returned Observable is subscribed and emits.
 */
package com.valvitor.syvitro.app.screens.detail.detailFragment.useCases

import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.jobApplication.services.JobApplicationService
import com.valvitor.syvitro.app.services.analytics.FirebaseBundle
import com.valvitor.syvitro.crosscutting.utils.ValidationParams
import com.valvitor.syvitro.data.entities.JobApplication
import com.valvitor.syvitro.data.entities.JobOffer
import com.valvitor.syvitro.data.entities.KillerQuestion
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.domain.kinesis.entities.KinesisEvent
import com.valvitor.syvitro.kotlin.enums.LaunchOrigin

import rx.Observable

class ApplyToOfferUseCase {
    private val jobApplicationService: JobApplicationService = JobApplicationService()
    /**
     * Null until setOfferForKinesisEvent is called; read only when the Kinesis event is built.
     */
    private var offer:JobOffer? = null

    /**
     * Passing non-null questions selects the API overload that also sends the killer question
     * answers; null selects the one without.
     */
    fun applyToOffer(restClient: RestClient, candidateId: String, offerId: String, questions: List<KillerQuestion>?): Observable<String> {
        val sessionOriginEvent = App.launchOriginService.getCurrentSessionOriginEvent()
        val launchOrigin = sessionOriginEvent.origin

        var referrer:String? = null
        var source:String? = null
        var campaign:String? = null
        var medium:String? = null
        var notificationTypeId: Int? = null

        // With no metadata, all five tracking values go to the API as null and only the launch
        // origin is sent.
        val launchOriginEventMetaData = sessionOriginEvent.metadata
        if (launchOriginEventMetaData != null) {
            // A null referrer stays null rather than becoming the text "null".
            referrer = launchOriginEventMetaData.referrer?.toString()
            source = launchOriginEventMetaData.source
            campaign = launchOriginEventMetaData.campaign
            medium = launchOriginEventMetaData.medium
            notificationTypeId = launchOriginEventMetaData.notificationTypeId
        }

        return if (questions != null) {
            restClient.apiService.applyForAJobOfferAsync(candidateId, offerId, questions, launchOrigin, referrer, source, campaign, medium, notificationTypeId)
                    .doOnNext { saveApply(it, offerId) }
        } else {
            restClient.apiService.applyForAJobOfferAsync(candidateId, offerId, launchOrigin, referrer, source, campaign, medium, notificationTypeId)
                    .doOnNext { saveApply(it, offerId) }
        }
    }

    /**
     * Same as passing null questions, so no killer question answers are sent.
     */
    fun applyToOffer(restClient: RestClient, candidateId: String, offerId: String): Observable<String> {
        return applyToOffer(restClient, candidateId, offerId, null)
    }

    /**
     * The response's id becomes the application id. Title is set to an empty string because the
     * response does not include it.
     */
    private fun saveApply(applyId: String, offerId: String) {
        val apply = JobApplication()
        apply.jobOfferId = offerId
        apply.id = applyId
        apply.title = ""

        // If either id is empty, local saving and both Firebase events are skipped. The KPI and
        // Kinesis event below are still sent.
        if (isApplyValid(apply)) {
            jobApplicationService.saveJobOfferApplied(apply)
            App.firebaseAnalytics.logEvent("match_finished", FirebaseBundle.Builder().build())
            // The stored flag means "first_apply" is logged once per settings store: on the first
            // valid apply after the key is absent.
            if (!App.settingsService.contains("first_apply")) {
                App.settingsService.storeParam("first_apply", true)
                App.firebaseAnalytics.logEvent("first_apply", FirebaseBundle.Builder().build())
            }
        }
        sendKpisIfNeeded()
        sendApplyKinesisEvent(applyId)
    }

    private fun isApplyValid(application: JobApplication?): Boolean {
        return application != null && !ValidationParams.isEmptyString(application.jobOfferId) && !ValidationParams.isEmptyString(application.id)
    }

    // The apply KPI sent depends on how the current session was launched
    private fun sendKpisIfNeeded() {
        // The origin is read again when the response arrives, not reused from the request.
        val sessionOriginEvent = App.launchOriginService.getCurrentSessionOriginEvent()

        // ORGANIC, MAIL and WEB each send one fixed action code; every other origin sends no KPI.
        when(sessionOriginEvent.origin){
            LaunchOrigin.ORGANIC -> {
                App.kpiService.sendAction(1032)
            }
            LaunchOrigin.NOTIFICATION -> {
                // A notification launch sends a KPI only when the launch metadata carries a
                // notification type id.
                sessionOriginEvent.metadata?.notificationTypeId?.let {
                    App.kpiService.sendApplyFromNotification(it)
                }
            }
            LaunchOrigin.MAIL -> {
                App.kpiService.sendAction(1033)
            }
            LaunchOrigin.WEB -> {
                App.kpiService.sendAction(1034)
            }
            else->{}
        }
    }

    /**
     * Public, so callers can send the event directly; it uses whatever offer is set at that
     * moment.
     */
    fun sendApplyKinesisEvent(applyId: String) {
        App.kinesisService.sendEvent("OfferApply", getKinesisEvent(applyId))
    }

    fun setOfferForKinesisEvent(jobOffer: JobOffer) {
        offer = jobOffer
    }

    /**
     * With no offer set, this returns a blank KinesisEvent. Otherwise the offer's fields are
     * copied in, a null location becomes an empty string, and IdSearch and SerializedDisability
     * are always empty.
     */
    private fun getKinesisEvent(applyId: String): KinesisEvent {
        var kinesisEvent = KinesisEvent()
        offer?.run {
            kinesisEvent = KinesisEvent()
                    .addValue("Device", "android")
                    .addValue("IdSearch", "")
                    .addValue("EncryptedIdOffer", this.id)
                    .addValue("EncryptedIdCompany", this.companyId)
                    .addValue("EncryptedIdMatch", applyId)
                    .addValue("IdCargo", this.position)
                    .addValue("SerializedIdLocation", this.location ?: "")
                    .addValue("SerializedPublishDate", this.updatedDate)
                    .addValue("SerializedIdSalary", this.salary)
                    .addValue("SerializedIdContractType", this.contractType)
                    .addValue("SerializedIdEmploymentType", this.employmentType)
                    .addValue("SerializedDisability", "")
                    .addValue("SerializedIdExperience", this.yearsOfExperience)
        }
        return kinesisEvent
    }

}
