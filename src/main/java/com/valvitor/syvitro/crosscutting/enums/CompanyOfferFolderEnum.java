/*
 * Gives each company offer folder an integer code, from Deleted at 0 to BBDD at 5. fromValue
 * resolves a code back to its folder through an array of the constants cached on first use.
 */
package com.valvitor.syvitro.crosscutting.enums;

public enum CompanyOfferFolderEnum {
    Deleted(0),//Discarded in android
    Received(1),
    Selected(2),
    Finalist(3),
    Discarded(4),//Finished in android
    BBDD(5);

    private static CompanyOfferFolderEnum[] values = null;

    private int value;

    CompanyOfferFolderEnum(int value){this.value=value;}

    public int getValue(){
        return this.value;
    }

    /**
     * Returns null for any code outside 0 to 5.
     */
    public static CompanyOfferFolderEnum fromValue(int value) {
        if (values == null) {
            values = CompanyOfferFolderEnum.values();
        }
        for (CompanyOfferFolderEnum coe : values){
            if (coe.value == value) return coe;
        }

        return null;
    }
}
