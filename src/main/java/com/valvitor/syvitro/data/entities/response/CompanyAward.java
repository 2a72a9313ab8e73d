/*
 * Holds one company award read from JSON: title, description, link and year, all stored as
 * strings.
 */
package com.valvitor.syvitro.data.entities.response;

import com.google.gson.annotations.SerializedName;

public class CompanyAward {

    @SerializedName("t")
    public String title;
    @SerializedName("s")
    public String description;
    @SerializedName("url")
    public String url;
    @SerializedName("y")
    public String year;

}
