package com.valvitor.syvitro.domain.services;

import com.valvitor.syvitro.data.entities.KeyValuePair;

import java.util.List;

/**
 * Contract for a lookup that returns the dictionary entries matching a suggestion text.
 */
public interface IDictionarySuggestService {
    List<KeyValuePair<String>> call(int portalId, int dictionaryId, int dependantKey, String suggest);
}
