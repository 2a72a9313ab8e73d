/*
 * Parcelable carrier for four notification values (type id, identifier, unique id string and a
 * rate-app pop-up flag) so they can travel between Android components inside an Intent.
 * writeToParcel and the Parcel constructor must write and read the fields in the same order. The
 * framework rebuilds instances through CREATOR.
 */
package com.valvitor.syvitro.crosscutting.commons;

import android.os.Parcel;
import android.os.Parcelable;

public class IntentExtras implements Parcelable {

    private int notificationTypeID;
    private int identifier;
    private String uniqueNotificationID;
    private boolean isRateAppPopUpEnabled;

    public IntentExtras(int notificationTypeID, int identifier, String uniqueNotificationID, boolean isRateAppPopUpEnabled) {
        this.notificationTypeID = notificationTypeID;
        this.identifier = identifier;
        this.uniqueNotificationID = uniqueNotificationID;
        this.isRateAppPopUpEnabled = isRateAppPopUpEnabled;
    }

    /**
     * Reads in exactly the order writeToParcel writes (int, int, string, byte). Changing one side
     * without the other shifts and corrupts every later field.
     */
    protected IntentExtras(Parcel in) {
        notificationTypeID = in.readInt();
        identifier = in.readInt();
        uniqueNotificationID = in.readString();
        // The boolean travels as a byte, and any non-zero value reads back as true.
        isRateAppPopUpEnabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notificationTypeID);
        dest.writeInt(identifier);
        dest.writeString(uniqueNotificationID);
        // Writes 1 for true and 0 for false, matching the != 0 check on read.
        dest.writeByte((byte) (isRateAppPopUpEnabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract: createFromParcel rebuilds one instance, and newArray
     * allocates typed arrays.
     */
    public static final Creator<IntentExtras> CREATOR = new Creator<IntentExtras>() {
        @Override
        public IntentExtras createFromParcel(Parcel in) {
            return new IntentExtras(in);
        }

        @Override
        public IntentExtras[] newArray(int size) {
            return new IntentExtras[size];
        }
    };

    public int getNotificationTypeID() {
        return notificationTypeID;
    }

    public int getIdentifier() {
        return identifier;
    }

    public String getUniqueNotificationID() {
        return uniqueNotificationID;
    }

    public boolean isRateAppPopUpEnabled() {
        return isRateAppPopUpEnabled;
    }
}
