/*
 * Extends a salary entry with the company id, the company name and an id read from the key im,
 * which ties each salary to its company.
 */
package com.valvitor.syvitro.data.entities.response;

import com.google.gson.annotations.SerializedName;
import com.valvitor.syvitro.data.entities.CompanySalaryData;

public class SalaryByPositionData extends CompanySalaryData {
    @SerializedName("ic")
    public String companyId;
    @SerializedName("cn")
    public String companyName;
    @SerializedName("im")
    public String masterId;
}
