/*
 * Turns a key/value list from the server into an ordered map and posts it as a loaded-dictionary
 * event. The dictionary id and portal id are set before the request and, when the reply arrives,
 * decide which event type is posted and which enum the id maps to. On failure only the base
 * handling runs, so no dictionary event is posted.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.crosscutting.enums.Dictionary;
import com.valvitor.syvitro.crosscutting.enums.DictionaryByPortal;
import com.valvitor.syvitro.data.entities.KeyValuePair;
import com.valvitor.syvitro.domain.events.DictionaryByPortalLoadedEvent;
import com.valvitor.syvitro.domain.events.DictionaryLoadedEvent;

import java.util.LinkedHashMap;
import java.util.List;

import retrofit.RetrofitError;

public class DictionarySuggestCallback extends BaseCallback<List<KeyValuePair<String>>> implements IDictionarySuggestCallback {

    /**
     * Both ids stay 0 when their setters are never called, and a portal id of 0 selects the plain
     * dictionary event.
     */
    private int dictionaryId;
    private int portalId;

    public DictionarySuggestCallback() {
        super("UserServiceRegister", "registerUser()");
    }

    @Override
    public void setDictionaryId(int dictionaryId) {
        this.dictionaryId = dictionaryId;
    }

    @Override
    public void setPortalId(int portalId) {
        this.portalId = portalId;
    }

    @Override
    public void success(List<KeyValuePair<String>> dictionaryList, retrofit.client.Response response) {
        LinkedHashMap<Integer, String> dictionaryMap = parseListToMap(dictionaryList);

        postEvent(dictionaryMap, dictionaryId, portalId);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
    }

    private LinkedHashMap<Integer, String> parseListToMap(List<KeyValuePair<String>> dictionaryList) {
        // LinkedHashMap keeps the server's order; a repeated key keeps its first position but
        // takes the last value, e.g. [(1,A),(2,B),(1,C)] gives {1=C, 2=B}.
        LinkedHashMap<Integer, String> dictionaryMap = new LinkedHashMap<>();

        try {
            for(KeyValuePair<String> valueDictList : dictionaryList) {
                dictionaryMap.put(valueDictList.getKey(), valueDictList.getValue());
            }
        } catch (Exception ex) {
            // Any exception while copying, such as a null list, yields an empty map rather than a
            // partial one.
            dictionaryMap = new LinkedHashMap<>();
        }

        return dictionaryMap;
    }

    private void postEvent(LinkedHashMap<Integer, String> dictionaryMap, int dictionaryId, int portalId) {
        // Only a positive portal id picks the per-portal event; zero or negative ids use the
        // general one.
        if(portalId > 0) {
            postDictionaryByPortalEvent(dictionaryMap, dictionaryId);
        } else {
            postDictionaryEvent(dictionaryMap, dictionaryId);
        }
    }

    private void postDictionaryByPortalEvent(LinkedHashMap<Integer, String> dictionaryMap, int dictionaryId) {
        final DictionaryByPortalLoadedEvent event = new DictionaryByPortalLoadedEvent(dictionaryMap, DictionaryByPortal.fromValue(dictionaryId));
        eventBus.post(event);
    }

    private void postDictionaryEvent(LinkedHashMap<Integer, String> dictionaryMap, int dictionaryId) {
        final DictionaryLoadedEvent event = new DictionaryLoadedEvent(dictionaryMap, Dictionary.fromValue(dictionaryId));
        eventBus.post(event);
    }
}
