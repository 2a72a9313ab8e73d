/*
 * Request body identifying a company by portal, tab, company id and master id. The fields are
 * package-private with no accessors, so after construction they are read only through Gson
 * reflection or from this package.
 */
package com.valvitor.syvitro.data.entities.request.parameters;

import com.google.gson.annotations.SerializedName;

public class CompanyCollectorRequest {

    @SerializedName(value = "p")
    int portalId;

    @SerializedName(value = "t")
    int currentTab;

    @SerializedName(value = "ic")
    String companyId;

    @SerializedName(value = "im")
    String masterId;


    public CompanyCollectorRequest(int portalId, int currentTab, String companyId, String masterId) {
        this.portalId = portalId;
        this.currentTab = currentTab;
        this.companyId = companyId;
        this.masterId = masterId;
    }
}
