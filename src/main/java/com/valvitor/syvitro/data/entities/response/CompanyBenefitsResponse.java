/*
 * Holds a company's list of benefit groups, read from the items key of the JSON.
 */
package com.valvitor.syvitro.data.entities.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CompanyBenefitsResponse {

    @SerializedName("items")
    public ArrayList<Benefits> benefits;

    /**
     * Each group carries an image link, a title, a flag saying whether the benefit is offered, and
     * its own list of detail strings.
     */
    public class Benefits {
        @SerializedName("p")
        public String imageUrl;
        @SerializedName("t")
        public String title;
        @SerializedName("hb")
        public boolean hasBenefit;
        @SerializedName("d")
        public ArrayList<String> benefits;
    }

}
