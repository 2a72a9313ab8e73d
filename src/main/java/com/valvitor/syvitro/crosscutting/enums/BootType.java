package com.valvitor.syvitro.crosscutting.enums;

/**
 * The stored int is what fromValue matches, so changing a number changes which boot type a saved
 * value maps back to.
 */
public enum BootType {
    /* This are all the possible boot types */
    NormalBoot(0), /* After boot completed there have been no changes in the version code. */
    FirstInstall(1), /* After boot completed the application was installed for the first time */
    UpdateInstall(2); /* The application was updated and it's a new version code */

    /* This value is used to get the stored values list through the fromValue method */
    private static BootType[] values = null;

    private int value;

    BootType(int value){
        this.value = value;
    }

    /* Returns the int value of the object */
    public int getValue(){
        return this.value;
    }

    /* Returns the BootType given an int that matches the desired type */
    public static BootType fromValue(int value) {
        if (values == null) {
            values = BootType.values();
        }
        for (BootType v : values) {
            if (v.value == value)
                return v;
        }
        return null;
    }
}
