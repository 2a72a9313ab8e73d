package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.crosscutting.enums.DictionaryByPortal;

import java.util.LinkedHashMap;

/**
 * Evento usado para notificar que el diccionario fue cargado desde el servidor.
 */
public class DictionaryByPortalLoadedEvent implements IDictionaryByPortalLoadedEvent {
    //<editor-fold defaultstate="collapsed" desc="Properties">
    private LinkedHashMap<Integer, String> dictionary;
    private DictionaryByPortal dictionaryType;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Constructors">
    public DictionaryByPortalLoadedEvent() {}

    /**
     * The map is stored as passed, so entries keep the insertion order of the LinkedHashMap.
     */
    public DictionaryByPortalLoadedEvent(LinkedHashMap<Integer, String> dictionary,DictionaryByPortal dictionaryType) {
        this.dictionary = dictionary;
        this.dictionaryType = dictionaryType;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Getter">
    @Override
    public LinkedHashMap<Integer, String> getDictionary() {
        return this.dictionary;
    }
    @Override
    public DictionaryByPortal getDictionaryType() {
        return this.dictionaryType;
    }
    //</editor-fold>
}
