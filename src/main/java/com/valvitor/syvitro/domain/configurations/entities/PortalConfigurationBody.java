package com.valvitor.syvitro.domain.configurations.entities;

import com.valvitor.syvitro.data.entities.SearchParams;

import java.util.List;

public class PortalConfigurationBody {
    //<editor-fold defaultstate="collapsed" desc="Propiedades">
    //Configuration that can be assigned for this version
    public List<AvailableConfiguration> supportedConfigurations;
    /**
     * Both lists stay null unless something assigns them.
     */
    public List<SearchParams> lastSearches;
    //</editor-fold>
}
