/*
 * Keeps dictionaries in a HashMap keyed by a string built from the dictionary, portal and
 * dependant-key ids. get answers at once on the calling thread and reports a miss as onError with
 * a null exception.
 */
package com.valvitor.syvitro.data.dictionary.cache

import com.valvitor.syvitro.app.utils.CLog
import com.valvitor.syvitro.data.dictionary.DictionaryDataSource
import com.valvitor.syvitro.data.entities.KeyValuePair

import java.util.HashMap

class DictionaryCacheDataSource : DictionaryDataSource {
    /**
     * For example, ids 3, 1 and 0 give DICTIONARY_3_1_0, so each combination of the three ids has
     * its own entry.
     */
    private val CACHE_TEMPLATE : String = "DICTIONARY_%d_%d_%d"
    private val dictionaryCache : HashMap<String, List<KeyValuePair<String>>> = HashMap()

    fun addDictionaryToCache (
            dictionaryId: Int,
            portalId: Int,
            dependantKey: Int,
            dictionary: List<KeyValuePair<String>>?) {
        var cacheKey: String = getCacheKey(dictionaryId, portalId, dependantKey)
        CLog.print("RBM", "Dictionary cached key => $cacheKey")

        // Null results are not stored, and a later non-null list for the same key replaces the
        // earlier one.
        if (dictionary != null)
            dictionaryCache.put(cacheKey, dictionary)
    }

    override fun get(dictionaryId: Int, portalId: Int, dependantKey: Int, listener: DictionaryDataSource.GetDictionaryCallback?) {
        val cacheKey = getCacheKey(dictionaryId, portalId, dependantKey)
        val cachedDictionary = dictionaryCache[cacheKey]

        if (cachedDictionary == null)
            listener?.onError(null)
        else
            listener?.onDictionaryRetrieved(cachedDictionary)
    }

    private fun getCacheKey (dictionaryId: Int, portalId: Int, dependantKey: Int): String =
            String.format(CACHE_TEMPLATE, dictionaryId, portalId, dependantKey)
}
