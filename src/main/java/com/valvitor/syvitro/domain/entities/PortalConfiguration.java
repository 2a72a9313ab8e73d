/*
 * Plain holder of a portal's settings, with public fields for ids, host names, boolean flags,
 * integer settings, tracking ids and a list of Configuration entries; getName is its only method.
 */
package com.valvitor.syvitro.domain.entities;

import com.valvitor.syvitro.domain.configurations.entities.Configuration;

import java.util.List;

public class PortalConfiguration {

    //region "Properties"

    public int portalId;
    public int brandId;
    public String name;
    public String adSenseJobOfferListing;
    public String apiHttpHostName;
    public String httpHostName;
    public boolean shouldUpdate;
    public boolean mustUpdate;
    public boolean taha;
    public boolean ilra;
    public boolean ha;
    public boolean cActive;
    public boolean taat;
    public boolean talr;
    public int trusr;
    public String customerC2;
    public String publisherSecret;
    public String comscoreTrackingId;
    public String gaTrackingId;
    public int adijo;
    public int admjs;
    public int admax;
    public int noh;
    public boolean adActiveJl;
    public int alipcc;
    public int cvl;
    public int cvlv;
    /**
     * Has no initializer, so it is null until assigned, not an empty list.
     */
    public List<Configuration> configurations;

    //endregion

    // region "Public Methods"

    public String getName() {
        return name;
    }

    //endregion
}
