/*
 * Holds a salary summary's message and date, both kept as raw strings.
 */
package com.valvitor.syvitro.data.entities.response;

import com.google.gson.annotations.SerializedName;

public class CompanySalarySummary {
    @SerializedName("lit")
    public String message;
    @SerializedName("d")
    public String date;
}
