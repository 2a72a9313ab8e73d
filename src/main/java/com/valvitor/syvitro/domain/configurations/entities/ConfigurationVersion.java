package com.valvitor.syvitro.domain.configurations.entities;

/**
 * Holds the id and name that Configuration reports for its assigned version.
 */
public class ConfigurationVersion {
    
    //<editor-fold defaultstate="collapsed" desc="Propiedades">
    int id;
    String name;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Metodos Publicos">
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
    //</editor-fold>
}
