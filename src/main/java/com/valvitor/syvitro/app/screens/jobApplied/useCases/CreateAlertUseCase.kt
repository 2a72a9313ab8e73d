/*
 * Builds the request that creates an alert for a job offer. The user id, candidate id and stored
 * contact name all come from global settings, and only the offer id comes from the caller.
 */
package com.valvitor.syvitro.app.screens.jobApplied.useCases

import com.valvitor.syvitro.App
import retrofit.client.Response
import rx.Observable

class CreateAlertUseCase {
    fun createAlert(jobOfferId: String?): Observable<Response> {
        return App.restClient.apiService.createAlert(
                App.settingsService.userId,
                App.settingsService.candidateId,
                App.settingsService.getStoredParamString("com.valvitor.syvitro.SETTING_USER_CONTACT_NAME"),
                jobOfferId)
    }
}
