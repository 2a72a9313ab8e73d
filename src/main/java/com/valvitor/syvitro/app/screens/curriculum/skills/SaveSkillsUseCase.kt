/*
 * Passes the candidate, curriculum and skill ids to the API's save call and returns its Observable
 * unsubscribed.
 */
package com.valvitor.syvitro.app.screens.curriculum.skills

import com.valvitor.syvitro.domain.RestClient

import rx.Observable

class SaveSkillsUseCase {
    fun saveSkills(restClient: RestClient, candidateId: String, curriculumId: String, skills: Collection<String>): Observable<String> {
        return restClient
                .apiService
                .saveSkills(candidateId, curriculumId, skills)
    }
}
