/*
 * Requests the features added between two version numbers for the portal id held in the app
 * settings, returned as an Observable straight from the API service.
 */
package com.valvitor.syvitro.app.screens.home.useCases

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.entities.response.NewFeaturesData
import com.valvitor.syvitro.domain.RestClient

import rx.Observable

class VersionNewFeaturesUseCase {
    fun getNewFeatures(restClient: RestClient, oldVersion: Int, newVersion: Int): Observable<List<NewFeaturesData>> {
        return restClient.apiService.getNewVersionFeatures(App.settingsService.portalId, 12, oldVersion, newVersion)
    }
}
