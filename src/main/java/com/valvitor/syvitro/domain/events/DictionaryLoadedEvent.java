package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.crosscutting.enums.Dictionary;

import java.util.LinkedHashMap;

/**
 * Evento usado para notificar que el diccionario fue cargado desde el servidor.
 */
public class DictionaryLoadedEvent implements IDictionaryLoadedEvent{
    //<editor-fold defaultstate="collapsed" desc="Properties">
    private LinkedHashMap<Integer, String> dictionary;
    private Dictionary dictionaryType;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Constructors">
    public DictionaryLoadedEvent() {}

    /**
     * The map is stored as passed, so entries keep the insertion order of the LinkedHashMap.
     */
    public DictionaryLoadedEvent(LinkedHashMap<Integer, String> dictionary, Dictionary dictionaryType) {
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
    public Dictionary getDictionaryType() {
        return this.dictionaryType;
    }
    //</editor-fold>
}
