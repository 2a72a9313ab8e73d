/*
 * Fetches one education entry of a candidate's CV from the REST client's API service and returns
 * the Observable without subscribing; educationId may be null.
 */
package com.valvitor.syvitro.app.screens.curriculum.education

import com.valvitor.syvitro.data.entities.Education
import com.valvitor.syvitro.domain.RestClient

import rx.Observable

class GetEducationUseCase {

    fun getEducationFromServer(restClient: RestClient, candidateId: String, cvId: String, educationId: String?): Observable<Education> {

        return restClient.apiService.getEducation(candidateId, cvId, educationId)
    }
}
