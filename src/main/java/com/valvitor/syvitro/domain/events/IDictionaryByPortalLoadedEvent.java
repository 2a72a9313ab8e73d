package com.valvitor.syvitro.domain.events;

import java.util.LinkedHashMap;

/**
 * Interfaz que define el evento de diccionario cargado
 *
 */
public interface IDictionaryByPortalLoadedEvent extends IDictionaryByPortalEvent {
    /**
     * The map keeps the order in which the dictionary entries were inserted.
     */
    LinkedHashMap<Integer, String> getDictionary();
}
