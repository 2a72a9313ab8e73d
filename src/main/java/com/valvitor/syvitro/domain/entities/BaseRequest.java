package com.valvitor.syvitro.domain.entities;

import com.valvitor.syvitro.App;

/**
 * Common fields for every request. The one-letter names become the request keys, so renaming them
 * changes what gets sent.
 */
public class BaseRequest {

    //region "Private fields"
    // Nombres cortos: se serializan tal cual como claves de la petición
    private int a;
    private int l;
    private int p;
    //endregion

    //region "Constructors"
    public BaseRequest() {

        // The portal is read once, when the request is built. Changing the setting later does not
        // update requests that already exist.
        this.setPortalId(App.settingsService.getPortalId());
        this.setAppId(Integer.parseInt("12"));
        this.setPlatformId(Integer.parseInt("1"));

    }
    //endregion

    //region "Getters & Setters"
    public void setAppId(int appId) { this.a = appId; }

    public void setPlatformId(int platformId) { this.l = platformId; }

    public void setPortalId(int portalId) {
        this.p = portalId;
    }
    //endregion
}
