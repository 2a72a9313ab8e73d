/*
 * One of the user's job applications, mapped from JSON by Gson through @SerializedName and passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must keep
 * the same field order, with each boolean carried as one byte. jobOfferId serves as the listing id
 * and id as the text id, and equality and hashing use id alone.
 */
package com.valvitor.syvitro.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valvitor.syvitro.crosscutting.enums.MatchProcessStatusEnum;

import java.util.Date;

public class JobApplication implements IEntity, Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("jobOfferId")
    public String jobOfferId;

    @SerializedName("companyId")
    public String companyId;

    @SerializedName("companyName")
    public String companyName;

    @SerializedName("title")
    public String title;

    @SerializedName("location")
    public String location;

    @SerializedName("totalApplied")
    public int totalApplied;

    public boolean isChecked;

    @SerializedName("companyFolderId")
    public int companyFolderId;

    @SerializedName("isSeen")
    public boolean isSeen;

    /**
     * Not written to the parcel, so it is null on an instance rebuilt from a Parcel.
     */
    @SerializedName("applicationDate")
    public Date applicationDate;

    public int candidateStatusId;

    @SerializedName("statusId")
    public int statusId;

    @SerializedName("candidateProcessId")
    public int candidateProcessId;

    @SerializedName("isReapplicable")
    public boolean isReapplicable;

    public JobApplication() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or reordering a
     * field on one side only shifts every later read. A nonzero byte means true.
     */
    protected JobApplication(Parcel in) {
        id = in.readString();
        jobOfferId = in.readString();
        companyId = in.readString();
        companyName = in.readString();
        title = in.readString();
        location = in.readString();
        totalApplied = in.readInt();
        companyFolderId = in.readInt();
        isSeen = in.readByte() != 0;
        candidateStatusId = in.readInt();
        statusId = in.readInt();
        candidateProcessId = in.readInt();
        isReapplicable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(jobOfferId);
        dest.writeString(companyId);
        dest.writeString(companyName);
        dest.writeString(title);
        dest.writeString(location);
        dest.writeInt(totalApplied);
        dest.writeInt(companyFolderId);
        dest.writeByte((byte) (isSeen ? 1 : 0));
        dest.writeInt(candidateStatusId);
        dest.writeInt(statusId);
        dest.writeInt(candidateProcessId);
        dest.writeByte((byte) (isReapplicable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JobApplication> CREATOR = new Creator<JobApplication>() {
        @Override
        public JobApplication createFromParcel(Parcel in) {
            return new JobApplication(in);
        }

        @Override
        public JobApplication[] newArray(int size) {
            return new JobApplication[size];
        }
    };

    public String getListingId() {
        return this.jobOfferId;
    }

    public String toString() {
        return title;
    }

    public String getTextId(){
        return this.id;
    }

    /**
     * Compares candidateProcessId, not statusId or candidateStatusId, with the Discarded enum
     * value.
     */
    public boolean isDiscarded() {
        return this.candidateProcessId == MatchProcessStatusEnum.Discarded.getValue();
    }

    public boolean isReapplicable(){
        return this.isReapplicable;
    }

    @Override
    public boolean equals(Object o) {
        // Two applications are equal when their ids match, whatever their other fields hold; id
        // must be non-null, because equals and hashCode call methods on it.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JobApplication that = (JobApplication) o;

        return id.equals(that.id);

    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
