/*
 * Returns the API's Observable of a candidate's curriculum for a portal and curriculum id. It sets
 * no threading and handles no errors.
 */
package com.valvitor.syvitro.app.screens.curriculum

import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse
import com.valvitor.syvitro.domain.RestClient

import rx.Observable

class GetCurriculumDataUseCase{

    fun getCurriculum(restClient:  RestClient, portalId: Int, candidateID: String, curriculumId:String): Observable<CurriculumResponse>{
        return restClient.getApiService().getCurriculum(portalId, candidateID, curriculumId)
    }

}
