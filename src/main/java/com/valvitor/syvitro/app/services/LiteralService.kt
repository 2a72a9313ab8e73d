/*
 * Fetches the literal texts for a portal and a keys string through the RestClient API service,
 * delivering the resulting map or error on the main thread.
 */
package com.valvitor.syvitro.app.services

import android.content.Context

import com.valvitor.syvitro.domain.RestClient

import java.util.HashMap

import rx.android.schedulers.AndroidSchedulers

class LiteralService {

    companion object {
        fun literals(context: Context, portalId: Int, keys: String): rx.Observable<HashMap<String, String>> {
            val restClient = RestClient.getInstance(context)
            return restClient.apiService.literals(portalId, keys)
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
