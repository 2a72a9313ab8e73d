/*
 * Forwards the campaign install data to the API service's campaign-login call and returns its
 * observable of user credentials as is, without subscribing to it.
 */
package com.valvitor.syvitro.app.useCases

import com.valvitor.syvitro.data.entities.CampaignInstallData
import com.valvitor.syvitro.data.entities.request.parameters.UserCredentials
import com.valvitor.syvitro.domain.RestClient
import rx.Observable

class LoginFromCampaignUseCase {

    fun login(restClient: RestClient, campaignInstallData: CampaignInstallData): Observable<UserCredentials> {
        return restClient.apiService.loginFromCampaign(campaignInstallData)
    }
}
