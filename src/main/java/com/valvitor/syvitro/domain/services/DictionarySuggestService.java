/*
 * Fetches the dictionary entries that match a suggestion text in one synchronous API call and
 * returns them directly, with no cache, events or listener. getInstance builds a new object on
 * every call, so no state is shared.
 */
package com.valvitor.syvitro.domain.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.data.entities.KeyValuePair;
import com.valvitor.syvitro.domain.IAPIService;

import java.util.List;

public class DictionarySuggestService implements IDictionarySuggestService {

    public static DictionarySuggestService getInstance() {
        return new DictionarySuggestService();
    }

    private DictionarySuggestService() {

    }

    @Override
    public List<KeyValuePair<String>> call(int portalId, int dictionaryId, int dependantKey, String suggest) {
        // The helper takes the dictionary id before the portal id, the reverse of this method's
        // parameter order.
        return getDictionaryFromAPI(dictionaryId, portalId, dependantKey, suggest);
    }

    private List<KeyValuePair<String>> getDictionaryFromAPI(int dictionaryId, int portalId, int dependantKey, String suggest) {
        List<KeyValuePair<String>> result = null;
        IAPIService apiService = App.restClient.getApiServiceWithoutErrorHandler();
        // A Retrofit 1 method that returns a value runs synchronously, so this blocks the calling
        // thread until the reply arrives.
        result = apiService.getDictionarySuggest(dictionaryId, portalId, dependantKey, suggest);
        return result;
    }
}
