/*
 * Serves dictionaries cache-first. A lookup in one in-memory cache either answers directly or, on
 * a miss, falls through to a new remote request, and a successful remote result is then cached.
 * Because the repository is a singleton object, its cache lasts for the whole process and is
 * shared by every caller. Each path ends in a call to the caller's listener, if one was given.
 */
package com.valvitor.syvitro.data.dictionary

import com.valvitor.syvitro.app.utils.CLog
import com.valvitor.syvitro.data.dictionary.cache.DictionaryCacheDataSource
import com.valvitor.syvitro.data.dictionary.remote.DictionaryRemoteDataSource
import com.valvitor.syvitro.data.entities.KeyValuePair

object DictionaryRepository : DictionaryDataSource {
    private val mDictionaryCacheSource : DictionaryCacheDataSource = DictionaryCacheDataSource()

    override fun get (dictionaryId: Int, portalId: Int, dependantKey: Int, listener: DictionaryDataSource.GetDictionaryCallback?) {
        mDictionaryCacheSource.get(dictionaryId, portalId, dependantKey, object : DictionaryDataSource.GetDictionaryCallback {
            override fun onDictionaryRetrieved(dictionary: List<KeyValuePair<String>>?) {
                listener?.onDictionaryRetrieved(dictionary)
            }

            // The cache reports a miss through onError, so this branch means "not cached" rather
            // than "failed", and the server is asked instead.
            override fun onError(exception: Throwable?) {
                retrieveDataFromServer(dictionaryId, portalId, dependantKey, listener)
            }
        })
    }

    private fun retrieveDataFromServer (dictionaryId: Int, portalId: Int, dependantKey: Int, callback: DictionaryDataSource.GetDictionaryCallback?) {
        CLog.print("RBM", "Retrieving dictionary: $dictionaryId")

        // A new remote source is made for each request because it keeps the listener in a field,
        // and a shared one would let a later request overwrite an earlier one's listener.
        var dictionaryDataSource = DictionaryRemoteDataSource()
        dictionaryDataSource.get(dictionaryId, portalId, dependantKey, object : DictionaryDataSource.GetDictionaryCallback {
            override fun onDictionaryRetrieved(dictionary: List<KeyValuePair<String>>?) {
                // The caller is told before the result is stored. A null dictionary still reaches
                // the caller but is not cached, so the next get for the same ids goes back to the
                // server.
                callback?.onDictionaryRetrieved(dictionary)
                mDictionaryCacheSource.addDictionaryToCache(dictionaryId, portalId, dependantKey, dictionary)

                CLog.print("RBM", "On dictionary received: $dictionaryId")
            }

            // Server errors are passed straight on, and nothing is cached.
            override fun onError(exception: Throwable?) {
                callback?.onError(exception)
            }
        })
    }

}
