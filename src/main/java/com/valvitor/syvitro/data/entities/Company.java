/*
 * Describes an employer as received from the server through Gson's short keys and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must write and read
 * the same fields in the same order, and CREATOR is the hook Android uses to rebuild instances
 * from that Parcel. Most fields are fixed once built; setters exist only for the name, validation
 * flag, logo, company id, follow id, control date, salary count and the salary and benefit flags.
 */
package com.valvitor.syvitro.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Company implements Parcelable
{
    /**
     * Required by Parcelable: createFromParcel delegates to the protected Parcel constructor, and
     * newArray sizes a typed array.
     */
    public static final Creator<Company> CREATOR = new Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel in) {return new Company(in);
        }

        @Override
        public Company[] newArray(int size) {return new Company[size];}
    };
    @SerializedName("c")
    private String companyName;
    @SerializedName("iv")
    private boolean isValidated;
    @SerializedName("lu")
    private String logoUrl;
    @SerializedName("ic")
    private String companyId;
    @SerializedName("im")
    private String companyMasterId;
    @SerializedName("fid")
    private String followId;
    @SerializedName("fd")
    private Date controlDate;
    @SerializedName("ra")
    private float companyRatingAverage;
    @SerializedName("no")
    private int totalOffers;
    @SerializedName("rt")
    private int numRatings;
    @SerializedName("nf")
    private int numPictures;
    @SerializedName("l")
    private String location;
    @SerializedName("ca")
    private String category;
    @SerializedName("sa")
    private boolean salariesActive;
    @SerializedName("ns")
    private int numSalaries;
    @SerializedName("ba")
    private boolean benefitsActive;

    /**
     * Sets only the two ids; every other field keeps its Java default, such as a null name and 0
     * offers, until it is set or deserialized.
     */
    public Company(String companyId, String companyMasterId)
    {
        this.companyId = companyId;
        this.companyMasterId = companyMasterId;
    }

    /**
     * Reads in exactly the order writeToParcel writes, starting with the two ids and then the
     * name, flags and counts; moving a line in one method without the other shifts every later
     * value. controlDate is neither written nor read, so a rebuilt copy has it null.
     */
    protected Company(Parcel in) {
        companyId = in.readString();
        companyMasterId = in.readString();
        companyName = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isValidated = in.readByte() != 0;
        logoUrl = in.readString();
        followId = in.readString();
        companyRatingAverage = in.readFloat();
        totalOffers = in.readInt();
        numRatings = in.readInt();
        numPictures = in.readInt();
        location = in.readString();
        category = in.readString();
        salariesActive = in.readByte() != 0;
        numSalaries = in.readInt();
        benefitsActive = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyId);
        dest.writeString(companyMasterId);
        dest.writeString(companyName);
        dest.writeByte((byte) (isValidated ? 1 : 0));
        dest.writeString(logoUrl);
        dest.writeString(followId);
        dest.writeFloat(companyRatingAverage);
        dest.writeInt(totalOffers);
        dest.writeInt(numRatings);
        dest.writeInt(numPictures);
        dest.writeString(location);
        dest.writeString(category);
        dest.writeByte((byte) (salariesActive ? 1 : 0));
        dest.writeInt(numSalaries);
        dest.writeByte((byte) (benefitsActive ? 1 : 0));
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public boolean isValidated() {
        return isValidated;
    }

    public void setValidated(boolean validated) {
        isValidated = validated;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getFollowId() {
        return followId;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public Date getControlDate() {
        return controlDate;
    }

    public void setControlDate(Date controlDate) {
        this.controlDate = controlDate;
    }

    public float getCompanyRatingAverage() {
        return companyRatingAverage;
    }

    public int getTotalOffers() {
        return totalOffers;
    }

    public int getNumRatings() {
        return numRatings;
    }

    public int getNumPictures() {
        return numPictures;
    }

    public String getCompanyMasterId() {return companyMasterId;}

    public String getLocation() {
        return location;
    }

    public String getCategory() {
        return category;
    }

    public boolean isSalariesActive() {
        return salariesActive;
    }

    public int getNumSalaries() {
        return numSalaries;
    }

    public boolean isBenefitsActive() {
        return benefitsActive;
    }

    public void setSalariesActive(boolean salariesActive) {
        this.salariesActive = salariesActive;
    }

    public void setBenefitsActive(boolean benefitsActive) {
        this.benefitsActive = benefitsActive;
    }

    public void setNumSalaries(int numSalaries) {
        this.numSalaries = numSalaries;
    }
}
