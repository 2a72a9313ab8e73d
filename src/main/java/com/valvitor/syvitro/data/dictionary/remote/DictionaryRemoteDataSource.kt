/*
 * Fetches a dictionary from the server through the Retrofit API service. It turns Retrofit's
 * success and failure callbacks into the dictionary callback. The instance is itself the Retrofit
 * callback, so results go to whichever listener the latest get stored.
 */
package com.valvitor.syvitro.data.dictionary.remote

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.dictionary.DictionaryDataSource
import com.valvitor.syvitro.data.entities.KeyValuePair
import com.valvitor.syvitro.domain.IAPIService
import com.valvitor.syvitro.domain.RestClient

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class DictionaryRemoteDataSource : DictionaryDataSource, Callback<List<KeyValuePair<String>>> {
    val service : IAPIService = RestClient.getInstance(App.context).getApiService()
    var mCallback : DictionaryDataSource.GetDictionaryCallback? = null

    override fun get(dictionaryId: Int, portalId: Int, dependantKey: Int, listener: DictionaryDataSource.GetDictionaryCallback?) {
        // This is stored before the request starts because success and failure read it later.
        mCallback = listener

        service.getDictionaryAsync(dictionaryId, portalId, dependantKey, this)
    }

    override fun success(t: List<KeyValuePair<String>>?, response: Response?) {
        mCallback?.onDictionaryRetrieved(t)
    }

    override fun failure(error: RetrofitError?) {
        // Only the cause is passed on, and it is null when the RetrofitError carries none.
        mCallback?.onError(error?.cause)
    }
}
