package com.valvitor.syvitro.app.screens.rememberPassword

import com.valvitor.syvitro.domain.RestClient

import rx.Observable

/**
 * Holds no state, so one instance can be shared; the caller chooses the schedulers for the
 * returned Observable.
 */
class RememberPassWordUseCase {

    //region Public functions

    /**
     * realiza el recuerdo de password por email
     * @param restClient cliente para realizar los llamados a ws
     * @param portalId identificador del portal
     * @param email email a ser verificado
     * @return observable con la respuesta del envio de email
     */
    fun remember(restClient: RestClient, portalId: Int, email: String): Observable<String> =
            restClient.apiService.rememberPassword(portalId, email)

    //endregion
}
