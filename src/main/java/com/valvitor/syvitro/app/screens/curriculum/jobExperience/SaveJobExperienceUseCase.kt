/*
 * Sends a job experience to the REST client's API service to be saved and returns the resulting
 * string Observable.
 */
package com.valvitor.syvitro.app.screens.curriculum.jobExperience

import com.valvitor.syvitro.data.entities.JobExperience
import com.valvitor.syvitro.domain.RestClient

import rx.Observable

class SaveJobExperienceUseCase {

    fun saveExperience(
            restClient: RestClient,
            jobExperience: JobExperience
    ): Observable<String> {

        return restClient.apiService.saveJobExperience(jobExperience)
    }

}
