/*
 * Passes the API's update-password-after-remember call straight through, returning its Observable
 * of String with no scheduling or error handling.
 */
package com.valvitor.syvitro.app.screens.deepLinking

import com.valvitor.syvitro.domain.RestClient

import rx.Observable

class UpdatePasswordUseCase {
    fun updatePassword(restClient: RestClient, portailId: Int, token: String, password: String): Observable<String> {
        return restClient
                .getApiService()
                .updatePasswordAfterRemember(portailId, token, password)
    }
}
