/*
 * Builds the request that attaches a curriculum file to a job application for the candidate in
 * settings. With a null file the id is null and the extension id falls back to 0.
 */
package com.valvitor.syvitro.app.screens.jobApplied.useCases

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.entities.CurriculumFile
import retrofit.client.Response
import rx.Observable

class SendCVUseCase {
    fun sendCV(file: CurriculumFile?, jobApplicationId: String?): Observable<Response> {
        return App.restClient.apiService.attachCurriculumToJobOffer(App.settingsService.candidateId, jobApplicationId, file?.id, file?.extensionId ?: 0)
    }

}
