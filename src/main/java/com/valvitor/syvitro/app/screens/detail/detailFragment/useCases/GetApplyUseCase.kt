/*
 * Reads the locally stored application for an offer from JobApplicationRepository and maps it to a
 * JobApplication wrapped in an Observable.
 */
package com.valvitor.syvitro.app.screens.detail.detailFragment.useCases

import com.valvitor.syvitro.app.jobApplication.entitiesORM.JobOfferApplied
import com.valvitor.syvitro.app.jobApplication.repositories.JobApplicationRepository
import com.valvitor.syvitro.data.entities.JobApplication

import rx.Observable

class GetApplyUseCase {
    fun getApply(offerId: String): Observable<JobApplication> {
        val repository = JobApplicationRepository()
        // The repository read happens on the calling thread when getApply is called, not when the
        // Observable is subscribed, because Observable.just takes an already-computed value.
        val offerApplied = repository.get(offerId)

        // When no record exists for the offer, the single emitted item is null.
        return Observable.just(parseJobOfferApply(offerApplied))
    }

    // region Private Methods
    private fun parseJobOfferApply(jobOfferApplied: JobOfferApplied?): JobApplication? {
        var jobOfferApply: JobApplication? = null

        if (jobOfferApplied != null) {
            jobOfferApply = JobApplication()
            jobOfferApply.id = jobOfferApplied.jobApplicationId
            jobOfferApply.jobOfferId = jobOfferApplied.jobOfferId
            jobOfferApply.applicationDate = jobOfferApplied.applicationDate
            jobOfferApply.candidateStatusId = jobOfferApplied.candidateStatusId
            jobOfferApply.isReapplicable = jobOfferApplied.isReapplicable
        }

        return jobOfferApply
    }
    // endregion
}
