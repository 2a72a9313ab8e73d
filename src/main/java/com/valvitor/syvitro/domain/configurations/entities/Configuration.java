/*
 * Serializable read-only view of a configuration, with its name, testing flag and optional
 * version; the version accessors fall back when no version is set.
 */
package com.valvitor.syvitro.domain.configurations.entities;

import java.io.Serializable;

public class Configuration implements Serializable {
    
    //<editor-fold defaultstate="collapsed" desc="Propiedades">
    int id;
    String name;
    ConfigurationVersion version;
    boolean isTesting;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Metodos Publicos">
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * With no version attached this returns 0, so 0 also serves as the "none" marker.
     */
    public int getVersionId() {
        return version != null ? version.getId() : 0;
    }

    /**
     * Returns null rather than an empty name when no version is attached.
     */
    public String getVersionName() {
        return version != null ? version.getName() : null;
    }

    public boolean isTesting() {
        return isTesting;
    }
    //</editor-fold>
}
