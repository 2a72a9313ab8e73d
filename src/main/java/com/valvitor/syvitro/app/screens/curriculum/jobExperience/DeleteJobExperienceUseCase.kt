/*
 * Deletes one job experience of a candidate's curriculum by passing the ids to the REST client's
 * API service.
 */
package com.valvitor.syvitro.app.screens.curriculum.jobExperience

import com.valvitor.syvitro.domain.RestClient

import rx.Observable

class DeleteJobExperienceUseCase {

    fun delete(
            restClient: RestClient,
            experienceId: String,
            portalId: Int,
            candidateId: String,
            curriculumId: String
    ): Observable<String> {

        // The API call takes the experience id last, unlike this method.
        return restClient.apiService.deleteJobExperience(portalId, candidateId, curriculumId, experienceId)
    }

}
