package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.crosscutting.enums.Dictionary;

/**
 * Evento relacionado con un diccionario.
 *
 */
public interface IDictionaryEvent {

    /**
     * Lets success and error events for dictionaries be handled through one type.
     */
    Dictionary getDictionaryType();

}
