/*
 * Fetches a candidate's job applications from the API and saves them locally, refusing repeat
 * fetches within a time window. A single shared instance comes from getInstance. loadIds asks
 * shouldReloadIds first, then records the candidate and the time before returning the request. If
 * the request fails, those values are cleared so the next call fetches again. The window only
 * applies when local storage is non-empty and the same non-empty candidate is asked for again.
 */
package com.valvitor.syvitro.kotlin.services.appliedIds

import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.jobApplication.services.JobApplicationService
import com.valvitor.syvitro.data.entities.JobApplication
import com.valvitor.syvitro.domain.IAPIService
import com.valvitor.syvitro.domain.results.PaginatedListResult
import rx.Observable
import rx.schedulers.Schedulers

class AppliedIdsService(private var _apiService : IAPIService) {
    companion object {
        private var instance : AppliedIdsService? = null
        var DEFAULT_THRESHOLD_SECS : Long = 3 * 60


        fun getInstance() : AppliedIdsService {
            if (instance == null) {
                instance = AppliedIdsService(App.restClient.apiService)
            }

            return instance!!
        }
    }

    private val sJobApplicationService = JobApplicationService()
    private var retrieveThresholdSeconds : Long = DEFAULT_THRESHOLD_SECS
    private var candidateId : String? = null
    private var timeLastRetrieval : Long? = null

    fun loadIds(candidateId : String) : Observable<PaginatedListResult<JobApplication>?> {
        if (!shouldReloadIds(candidateId))
            throw AppliedIdsLoadNotNeededException("Retrieve threshold still in effect")

        // Recorded when the request is built, not when it finishes, so the window counts from this
        // moment.
        setThresholdParams(candidateId)

        return _apiService.getAllJobApplicationsIds(candidateId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext {
                    // Errors become an empty stream, and clearing the params lets the next call
                    // fetch again.
                    clearThresholdParams()
                    Observable.empty()
                }
                .doOnNext {
                    // Empty or missing item lists are not saved.
                    if (it?.items != null && it?.items !!.size > 0)
                        JobApplicationService().saveJobOfferApplied(it?.items)
                }
    }

    fun clearIds() {
        sJobApplicationService.truncateJobOffersApplied()
    }

    @Synchronized
    private fun shouldReloadIds(candidateId : String): Boolean {
        var shouldLoad = true

        if (!sJobApplicationService.isEmpty()
                && candidateId != ""
                && candidateId == this.candidateId) {

            // The comparison is in seconds: with the default 180 and a last retrieval at 1000, a
            // reload is allowed only once the clock passes 1180.
            shouldLoad = (System.currentTimeMillis() / 1000) > (this.retrieveThresholdSeconds + this.timeLastRetrieval !!)
        }

        return shouldLoad
    }

    @Synchronized
    private fun clearThresholdParams(){
        candidateId = null
        timeLastRetrieval = null
    }

    @Synchronized
    private fun setThresholdParams(candidateId : String) {
        // An empty id is stored as null, so it can never match a later candidate.
        this.candidateId = if (candidateId.isEmpty()) null else candidateId
        this.timeLastRetrieval = System.currentTimeMillis() / 1000;
    }

    fun isJobReapplicable(offerId: String): Boolean{
        val jobApplication = JobApplicationService().get(offerId)
        // Returns false when no stored application exists for the offer.
        return if (jobApplication != null) jobApplication.isReapplicable else false
    }
}
