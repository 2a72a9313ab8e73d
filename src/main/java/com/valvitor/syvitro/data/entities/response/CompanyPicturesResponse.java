/*
 * Holds one page of company picture links together with the total count of pictures.
 */
package com.valvitor.syvitro.data.entities.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompanyPicturesResponse {
    @SerializedName("Items")
    public List<String> pictures;
    @SerializedName("Total")
    public int total;
}
