/*
 * Wraps the API call that posts one language draft; the caller uses the emitted String as the new
 * entry's id.
 */
package com.valvitor.syvitro.app.screens.curriculum.languages

import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse.Language
import com.valvitor.syvitro.domain.RestClient

import rx.Observable

class SaveLanguageUseCase {

    fun saveLanguage(
        restClient: RestClient,
        language: Language
    ): Observable<String> = restClient.apiService
        .saveLanguage(language)

}
