/*
 * Sends a delete request for one education entry through the API service.
 */
package com.valvitor.syvitro.app.screens.curriculum.education

import com.valvitor.syvitro.domain.RestClient

import rx.Observable

class DeleteEducationUseCase {

    /**
     * For the API call, the arguments are reordered to candidate, curriculum, then education.
     */
    fun delete(restClient: RestClient, educationId: String, candidateId: String, curriculumId: String): Observable<String> {
        return restClient.apiService.deleteEducation(candidateId, curriculumId, educationId)
    }
}
