/*
 * Holds a company's mission text and values text, read from the keys m and v.
 */
package com.valvitor.syvitro.data.entities.response;

import com.google.gson.annotations.SerializedName;

public class CompanyMissionValuesResume {
    @SerializedName("m")
    public String mission;
    @SerializedName("v")
    public String values;
}
