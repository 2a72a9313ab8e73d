package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.crosscutting.enums.DictionaryByPortal;

/**
 * Evento relacionado con un diccionario por portal.
 *
 */
public interface IDictionaryByPortalEvent{
    /**
     * Lets success and error events for portal dictionaries be handled through one type.
     */
    DictionaryByPortal getDictionaryType();
}
