package com.valvitor.syvitro.app.screens.offers.fragment.web

import com.valvitor.syvitro.app.jobApplication.entitiesORM.JobOfferApplied
import com.valvitor.syvitro.app.jobApplication.repositories.JobApplicationRepository
import com.valvitor.syvitro.data.entities.JobApplication

import rx.Observable

/**
 * caso de uso -Gestion de dato inicial de postulacion
 */
class GetApplyUseCase {

    /**
     * obtiene el dato de aplicacion de postulacion de oferta desde la bd
     * @param jobOfferId identificador de la oferta en la cual se requiere conocer el estado de la postulacion
     * @return observable de objeto JobApplication
     */
    fun obtainApplyData(jobOfferId: String): Observable<JobApplication?> {
        // A new repository is built per call, and the lookup runs at once when this method is
        // called, not when the Observable is subscribed.
        val jobOfferAppliedRepository = JobApplicationRepository()
        val jobOfferApplied: JobOfferApplied? = jobOfferAppliedRepository[jobOfferId]
        val jobApplication: JobApplication? = getJobApplicationFromOfferApplied(jobOfferApplied)
        // Emits exactly one item, which is null when no applied record is found for the offer.
        return Observable.just(jobApplication)
    }


    //region Private functions

    /**
     * mapea de un objeto JobOfferApplied a un objeto JobApplication
     * @param jobOfferApplied objeto a mapear
     * @return un objeto JobApplication
     */
    private fun getJobApplicationFromOfferApplied(jobOfferApplied: JobOfferApplied?): JobApplication? {
        // Stays null when there is no record, so callers must handle a null JobApplication.
        var jobApplication: JobApplication? = null
        if (jobOfferApplied != null) {
            jobApplication = JobApplication().apply {
                id = jobOfferApplied.jobApplicationId
                jobOfferId = jobOfferApplied.jobOfferId
                applicationDate = jobOfferApplied.applicationDate
                candidateStatusId = jobOfferApplied.candidateStatusId
                isReapplicable = jobOfferApplied.isReapplicable

            }
        }

        return jobApplication
    }

    //endregion
}
