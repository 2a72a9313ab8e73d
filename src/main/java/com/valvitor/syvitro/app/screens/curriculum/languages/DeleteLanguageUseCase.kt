/*
 * Wraps the API delete for one curriculum language, returning its Observable untouched so the
 * caller sets schedulers and error handling.
 */
package com.valvitor.syvitro.app.screens.curriculum.languages

import com.valvitor.syvitro.domain.RestClient

import rx.Observable

class DeleteLanguageUseCase {

    fun deleteLanguage(
        restClient: RestClient,
        candidateId: String,
        curriculumId: String,
        languageId: String
    ): Observable<String> =
        restClient.apiService
            .deleteLanguage(candidateId, curriculumId, languageId)
}
