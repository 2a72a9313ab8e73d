/*
 * Retrofit callback for a key/value list that is given the dictionary and portal ids before the
 * request.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.data.entities.KeyValuePair;

import java.util.List;

import retrofit.Callback;

public interface IDictionarySuggestCallback extends Callback<List<KeyValuePair<String>>> {

    void setDictionaryId(int dictionaryId);

    void setPortalId(int portalId);
}
