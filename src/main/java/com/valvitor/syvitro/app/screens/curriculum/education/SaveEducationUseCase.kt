/*
 * Sends an education entry to the API's replace call and returns the Observable of its String
 * reply without subscribing.
 */
package com.valvitor.syvitro.app.screens.curriculum.education

import com.valvitor.syvitro.data.entities.Education
import com.valvitor.syvitro.domain.RestClient

import rx.Observable

class SaveEducationUseCase {

    fun saveEducation(restClient: RestClient, education: Education): Observable<String> {

        return restClient.apiService.replaceEducation(education)
    }
}
