/*
 * Reports that loading a Dictionary failed. It carries only the type, fixed at construction, and
 * no map of entries.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.crosscutting.enums.Dictionary;

public class DictionaryLoadedErrorEvent implements IDictionaryEvent {
    //<editor-fold defaultstate="collapsed" desc="Properties">
    private Dictionary dictionaryType;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Constructor">
    public DictionaryLoadedErrorEvent(Dictionary dictionaryType) {
        this.dictionaryType = dictionaryType;
    }
    //</editor-fold>

    @Override
    public Dictionary getDictionaryType() {
        return this.dictionaryType;
    }
}
