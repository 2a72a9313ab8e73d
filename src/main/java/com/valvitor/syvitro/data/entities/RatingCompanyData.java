/*
 * Extends JobExperience with salary, old position, industry and old id. Each annotation uses the
 * same name as its field.
 */
package com.valvitor.syvitro.data.entities;

import com.google.gson.annotations.SerializedName;

public class RatingCompanyData extends JobExperience {
    @SerializedName("salary")
    public int salary;
    @SerializedName("oldPosition")
    public KeyValuePair<String> oldPosition;
    @SerializedName("industry")
    public KeyValuePair<String> industry;
    @SerializedName("oldId")
    public String oldId;
}
