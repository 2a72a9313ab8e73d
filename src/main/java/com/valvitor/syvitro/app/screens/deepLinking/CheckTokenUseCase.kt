/*
 * Asks the API service to check a remember-password token for the given portal and returns the
 * server's reply as an Observable of String.
 */
package com.valvitor.syvitro.app.screens.deepLinking

import com.valvitor.syvitro.domain.RestClient

import rx.Observable

class CheckTokenUseCase {

    fun checkToken(restClient: RestClient, portalId: Int, token: String) : Observable<String> {
        return restClient.
                getApiService().
                checkRememberPasswordToken(portalId, token)
    }

}
