/*
 * Fetches one job experience of a candidate's curriculum through the REST client's API service,
 * returned as an Observable.
 */
package com.valvitor.syvitro.app.screens.curriculum.jobExperience

import com.valvitor.syvitro.data.entities.JobExperience
import com.valvitor.syvitro.domain.RestClient

import rx.Observable

class GetJobExperienceUseCase {

    fun getExperience(
            restClient: RestClient,
            candidateId: String,
            curriculumId: String,
            experienceId: String?
    ): Observable<JobExperience> {

        // A null experienceId is passed through unchanged.
        return restClient.apiService.getJobExperience(candidateId, curriculumId, experienceId)
    }
}
