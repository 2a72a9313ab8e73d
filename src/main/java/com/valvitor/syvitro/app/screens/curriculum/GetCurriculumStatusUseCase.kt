/*
 * Returns the API's Observable of a candidate's curriculum status. Threading and error handling
 * are left to the subscriber.
 */
package com.valvitor.syvitro.app.screens.curriculum

import com.valvitor.syvitro.data.entities.response.cv.CVStatusResponse
import com.valvitor.syvitro.domain.RestClient

import rx.Observable

class GetCurriculumStatusUseCase {
    fun getStatus(restClient: RestClient, portal: Int, candidate: String): Observable<CVStatusResponse> {
        return restClient.apiService.getCurriculumStatus(portal, candidate)
    }
}
