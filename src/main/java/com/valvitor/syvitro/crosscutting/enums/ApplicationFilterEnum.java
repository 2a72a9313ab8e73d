package com.valvitor.syvitro.crosscutting.enums;

/**
 * This is the enum containing the filter types that we have for the applications.
 */

public enum ApplicationFilterEnum {
    /**
     * Values start at 1; fromValue returns null for 0 or any other unmatched number.
     */
    Age(1),
    Salary(2),
    Location(3),
    Experience(4),
    StudyLevel(5);

    private static ApplicationFilterEnum[] values = null;

    private int value;

    ApplicationFilterEnum(int value){ this.value = value; }

    public int getValue() {return this.value;}

    public static ApplicationFilterEnum fromValue(int value){
        if (values == null){
            values = ApplicationFilterEnum.values();
        }
        for (ApplicationFilterEnum f : values){
            if (f.value == value) return f;
        }
        return null;    
    }
}
