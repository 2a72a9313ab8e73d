/*
 * Reports that the DictionaryByPortal dictionary could not be loaded. It carries only the type and
 * no dictionary map, which is set once with no setter.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.crosscutting.enums.DictionaryByPortal;

public class DictionaryByPortalLoadedErrorEvent implements IDictionaryByPortalEvent{
    //<editor-fold defaultstate="collapsed" desc="Properties">
    private DictionaryByPortal dictionaryType;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Constructor">
    public DictionaryByPortalLoadedErrorEvent(DictionaryByPortal dictionaryType) {
        this.dictionaryType = dictionaryType;
    }
    //</editor-fold>

    @Override
    public DictionaryByPortal getDictionaryType() {
        return this.dictionaryType;
    }
}
