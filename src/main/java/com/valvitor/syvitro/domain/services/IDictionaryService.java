package com.valvitor.syvitro.domain.services;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.valvitor.syvitro.crosscutting.enums.IDictionaryEnum;

/**
 * Contract for asynchronous dictionary loading; DictionaryService delivers results to a listener
 * or as events, and treats the one-argument form as dependant value 0.
 */
public interface IDictionaryService extends IEventEmitter{

    void setOnRetrievedDictionaryListener(DictionaryService.DictionaryServiceListener _listener);

    void getDictionaryAsync(IDictionaryEnum dictionaryId);

    void getDictionaryAsync(IDictionaryEnum dictionaryId, int dependantValue);

}
