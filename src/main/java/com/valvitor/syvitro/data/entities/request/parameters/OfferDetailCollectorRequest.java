/*
 * Request body naming an offer by portal, candidate id and offer id. Its fields are
 * package-private with no accessors.
 */
package com.valvitor.syvitro.data.entities.request.parameters;

import com.google.gson.annotations.SerializedName;

public class OfferDetailCollectorRequest {

    @SerializedName(value = "p")
    int portalId;

    @SerializedName(value = "caid")
    String candidateId;

    @SerializedName(value = "jid")
    String offerId;



    public OfferDetailCollectorRequest(int portalId, String candidateId, String offerId) {
        this.portalId = portalId;
        this.candidateId = candidateId;
        this.offerId = offerId;
    }
}
