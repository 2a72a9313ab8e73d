/*
 * Alert subclass carrying company details, read from and written to JSON under the short keys
 * given in each SerializedName. Every added field is private and reached only through its getter
 * and setter pair. When a key is absent from the JSON, the int and float fields stay at 0 and the
 * string fields stay null, so callers cannot tell a missing count or rating from a real zero.
 */
package com.valvitor.syvitro.data.entities.request.parameters;

import com.google.gson.annotations.SerializedName;
import com.valvitor.syvitro.data.entities.Alert;

public class CompanyAlert extends Alert {

    @SerializedName("cid") private String companyId;
    @SerializedName("cn") private String companyName;
    @SerializedName("cl") private String companyLogo;
    @SerializedName("tno") private int  totalNewOffers;
    /**
     * A float average that can hold fractional values; 0 can mean either no ratings or a missing
     * key, so check it together with totalRatings.
     */
    @SerializedName("gcv") private float ratingAverage;
    @SerializedName("tcv") private int totalRatings;
    @SerializedName("mid") private String companyMasterId;


    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public int getTotalNewOffers() {
        return totalNewOffers;
    }

    public void setTotalNewOffers(int totalNewOffers) {
        this.totalNewOffers = totalNewOffers;
    }

    public float getRatingAverage() {
        return ratingAverage;
    }

    public void setRatingAverage(float ratingAverage) {
        this.ratingAverage = ratingAverage;
    }

    public int getTotalRatings() {
        return totalRatings;
    }

    public void setTotalRatings(int totalRatings) {
        this.totalRatings = totalRatings;
    }

    public String getCompanyMasterId() {
        return companyMasterId;
    }

    public void setCompanyMasterId(String companyMasterId) {
        this.companyMasterId = companyMasterId;
    }
}
