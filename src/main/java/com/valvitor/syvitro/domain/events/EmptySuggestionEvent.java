/*
 * Says that the selected dictionary had no suggestions for the user's input. It holds either kind
 * of dictionary enum behind IDictionaryEnum.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.crosscutting.enums.Dictionary;
import com.valvitor.syvitro.crosscutting.enums.DictionaryByPortal;
import com.valvitor.syvitro.crosscutting.enums.IDictionaryEnum;

/**
 * Evento para informar que no existe sugerencias para la escritura del usuario sobre el diccionario seleccionado.
 *
 */
public class EmptySuggestionEvent implements IEvent{
    private IDictionaryEnum dictionary;

    public EmptySuggestionEvent(IDictionaryEnum dictionary) {
        this.dictionary = dictionary;
    }

    public IDictionaryEnum getSuggestDictionaryType() {
        return this.dictionary;
    }

    public boolean isInstanceOfDictionary() {
        // For a null dictionary, both this check and the portal check below return false.
        return this.dictionary instanceof Dictionary;
    }

    public boolean isInstanceOfDictionaryByPortal() {
        return this.dictionary instanceof DictionaryByPortal;
    }
}
