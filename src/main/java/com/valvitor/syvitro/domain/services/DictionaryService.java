/*
 * Loads dictionaries (integer keys mapped to text) for a dictionary enum, serving a cached copy
 * first and then refreshing it from the API. Results go to the DictionaryServiceListener when one
 * is set; otherwise they are posted on the event bus as portal-specific or global loaded or error
 * events. The static refreshedDictionaries map is shared by every instance and records which cache
 * keys have already been fetched, so a cached key still triggers one background refresh until it
 * is recorded.
 */
package com.valvitor.syvitro.domain.services;

import android.content.Context;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.Contracts.ICacheService;
import com.valvitor.syvitro.crosscutting.enums.Dictionary;
import com.valvitor.syvitro.crosscutting.enums.DictionaryByPortal;
import com.valvitor.syvitro.crosscutting.enums.IDictionaryEnum;
import com.valvitor.syvitro.crosscutting.services.CacheService;
import com.valvitor.syvitro.data.entities.KeyValuePair;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.events.DictionaryByPortalLoadedErrorEvent;
import com.valvitor.syvitro.domain.events.DictionaryByPortalLoadedEvent;
import com.valvitor.syvitro.domain.events.DictionaryLoadedErrorEvent;
import com.valvitor.syvitro.domain.events.DictionaryLoadedEvent;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DictionaryService implements IDictionaryService {
    static final String TAG = DictionaryService.class.getSimpleName();
    /**
     * Built from dictionary id, portal id and dependant key; for example 5, 3, 0 gives
     * DICTIONARY_5_3_0.
     */
    static final String CACHE_TEMPLATE = "DICTIONARY_%d_%d_%d";
    final ICacheService cacheService;
    /**
     * Used as a set of cache keys already fetched from the API, with each value equal to its key.
     */
    public static HashMap<String, String> refreshedDictionaries = new HashMap<String, String>();

    private DictionaryServiceListener mCallback;

    public interface DictionaryServiceListener{
        void onDictionaryRetrieved(LinkedHashMap<Integer, String> dicMap);
        void onDictionaryFailure();
    }

    public DictionaryService(Context context) {
        cacheService = CacheService.getInstance(context);
    }

    @Override
    public void setOnRetrievedDictionaryListener(DictionaryServiceListener _listener){
        mCallback = _listener;
    }

    @Override
    public void getDictionaryAsync(IDictionaryEnum dictionary) {
        getDictionaryAsync(dictionary, 0);
    }

    @Override
    public void getDictionaryAsync(IDictionaryEnum dictionary, final int dependantKey) {
        boolean shouldPost = true;
        int portalId = getPortal(dictionary);
        final int dictionaryId = dictionary.getValue();
        String cacheKey = String.format(CACHE_TEMPLATE, dictionaryId, portalId, dependantKey);
        // serve from cache, even if cache refresh is needed
        boolean isEventPosted = tryGetFromCache(cacheKey, dictionaryId, portalId);
        // Fetches when the cache had nothing, or when it served data for a key not yet refreshed
        // from the API.
        if (isEventPosted == false || isCacheRefreshNeeded(cacheKey)) {

            IAPIService apiService = App.restClient.getApiService();
            // If there is no API service, a cache miss yields no result and no error event.
            if (apiService != null) {
                // After a cache hit the refresh posts no event, which avoids a second event; a
                // listener, however, is still called again with the API result.
                getDictionaryFromAPI(apiService, dictionaryId, portalId, dependantKey, cacheKey, isEventPosted ? false : shouldPost);
            }
        }
    }

    protected int getPortal(IDictionaryEnum dictionary) {
        // Only DictionaryByPortal dictionaries use the current portal; all others use 0, which
        // later selects the global event types.
        return (dictionary instanceof DictionaryByPortal) ? App.settingsService.getPortalId() : 0;
    }

    private boolean tryGetFromCache(String cacheKey, int dictionaryId, int portalId) {
        boolean hasData = false;
        // A null or empty map counts as a miss, and nothing is delivered.
        LinkedHashMap<Integer, String> dic = (LinkedHashMap<Integer, String>) cacheService.get(cacheKey);
        if (dic != null && dic.size() > 0) {
            if( mCallback != null ){
                mCallback.onDictionaryRetrieved(dic);
            }else {
                postEvent(dic, dictionaryId, portalId);
            }
            hasData = true;
        }
        return hasData;
    }

    private boolean isCacheRefreshNeeded(String cacheKey) {
        return !refreshedDictionaries.containsKey(cacheKey);
    }

    private void getDictionaryFromAPI(IAPIService apiService, final int dictionaryId, final int portalId, int dependantKey, final String cacheKey, final boolean postEvent) {

        apiService.getDictionaryAsync(dictionaryId, portalId, dependantKey, new BaseCallback<List<KeyValuePair<String>>>(TAG, "getDictionaryFromAPI()") {
            @Override
            public void success(List<KeyValuePair<String>> dictionaryList, Response response) {
                LinkedHashMap<Integer, String> dictionaryMap = parseListToMap(dictionaryList);

                // The listener receives every API result, even an empty one, whereas events go out
                // only when postEvent is true.
                if( mCallback != null ){
                    mCallback.onDictionaryRetrieved(dictionaryMap);
                }else if (postEvent) {
                    postEvent(dictionaryMap, dictionaryId, portalId);
                }

                // Only non-empty maps are cached and marked as refreshed, so an empty result is
                // fetched again on the next request.
                if (dictionaryMap != null && dictionaryMap.size() > 0) {
                    cacheService.add(cacheKey, dictionaryMap);
                    refreshedDictionaries.put(cacheKey, cacheKey);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if( mCallback != null ){
                    mCallback.onDictionaryFailure();
                }else if (postEvent) {
                    postErrorEvent(dictionaryId, portalId);
                }
            }
        });
    }

    /**
     * Any exception while copying, such as a null list, yields an empty map; a repeated key
     * overwrites the earlier value but keeps the first key's position.
     */
    private LinkedHashMap<Integer, String> parseListToMap(List<KeyValuePair<String>> dictionaryList) {
        LinkedHashMap<Integer, String> dictionaryMap = new LinkedHashMap<Integer, String>();
        try {
            for (KeyValuePair<String> valueDictList : dictionaryList) {
                dictionaryMap.put(valueDictList.getKey(), valueDictList.getValue());
            }

        } catch (Exception e) {
            dictionaryMap = new LinkedHashMap<Integer, String>();
        }
        return dictionaryMap;
    }

    private void postEvent(LinkedHashMap<Integer, String> dictionaryMap, int dictionaryId, int portalId) {
        // A portalId above 0 selects the by-portal event; 0 means a non-portal dictionary and
        // selects the global event.
        if (portalId > 0) {
            DictionaryByPortalLoadedEvent event = new DictionaryByPortalLoadedEvent(dictionaryMap, DictionaryByPortal.fromValue(dictionaryId));
            eventBus.post(event);
        } else {
            DictionaryLoadedEvent event = new DictionaryLoadedEvent(dictionaryMap, Dictionary.fromValue(dictionaryId));
            eventBus.post(event);
        }
    }

    private void postErrorEvent(int dictionaryId, int portalId) {
        if (portalId > 0) {
            DictionaryByPortalLoadedErrorEvent event = new DictionaryByPortalLoadedErrorEvent(DictionaryByPortal.fromValue(dictionaryId));
            eventBus.post(event);
        } else {
            DictionaryLoadedErrorEvent event = new DictionaryLoadedErrorEvent(Dictionary.fromValue(dictionaryId));
            eventBus.post(event);
        }
    }
}
