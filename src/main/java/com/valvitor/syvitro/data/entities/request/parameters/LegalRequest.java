/*
 * Legal-consent request whose GDPR flags are shorts rather than booleans, so they serialize as
 * numbers.
 */
package com.valvitor.syvitro.data.entities.request.parameters;

import com.google.gson.annotations.SerializedName;

public class LegalRequest {

    @SerializedName("u")
    public String userId;

    @SerializedName("e")
    public String email;

    @SerializedName("aigdpr")
    public short acceptInfoGDPR;

    @SerializedName("apgdpr")
    public short acceptPolicyGDPR;

}
