/*
 * Holds one phone prefix entry that is filled from JSON and passed between Android components as a
 * Parcelable. Its three strings travel through the Parcel in a fixed order. getText exposes the
 * combined name and prefix as the text used for filtering.
 */
package com.valvitor.syvitro.data.entities.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valvitor.syvitro.app.interfaces.FilterableData;

import org.jetbrains.annotations.NotNull;

public class PhonePrefixResponse implements FilterableData, Parcelable {

    /**
     * CREATOR rebuilds instances from a Parcel through the protected constructor. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<PhonePrefixResponse> CREATOR = new Creator<PhonePrefixResponse>() {
        @Override
        public PhonePrefixResponse createFromParcel(Parcel in) {
            return new PhonePrefixResponse(in);
        }

        @Override
        public PhonePrefixResponse[] newArray(int size) {
            return new PhonePrefixResponse[size];
        }
    };

    /**
     * The empty-string defaults are overwritten by the Parcel constructor, so a null that was
     * written to the Parcel comes back as null.
     */
    @SerializedName("p")
    public String prefix = "";

    @SerializedName("dc")
    public String nameAndPrefix = "";

    @SerializedName("dcc")
    public String abbreviationAndPrefix = "";

    /**
     * Reads the strings in the same order writeToParcel writes them. Changing one order without
     * the other swaps the field values.
     */
    protected PhonePrefixResponse(Parcel in) {
        prefix = in.readString();
        nameAndPrefix = in.readString();
        abbreviationAndPrefix = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prefix);
        dest.writeString(nameAndPrefix);
        dest.writeString(abbreviationAndPrefix);
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel contents include no file descriptors.
        return 0;
    }

    @NotNull
    @Override
    public String getText() {
        // Returns nameAndPrefix rather than prefix alone, so filtering matches against the
        // displayed text.
        return nameAndPrefix;
    }

}
