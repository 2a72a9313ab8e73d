/*
 * Defines how a dictionary of key-value pairs is fetched by dictionary id, portal id and dependant
 * key, with the result or the error delivered through a callback.
 */
package com.valvitor.syvitro.data.dictionary

import com.valvitor.syvitro.data.entities.KeyValuePair

interface DictionaryDataSource {
    fun get (dictionaryId: Int, portalId: Int, dependantKey: Int, listener: GetDictionaryCallback?)

    interface GetDictionaryCallback {
        fun onDictionaryRetrieved (dictionary: List<KeyValuePair<String>>?)
        fun onError (exception: Throwable?)
    }
}
