/*
 * Numbers the stages of a match process from Recruiting at 1 to Discarded at 5. fromValue resolves
 * a stored number by scanning an array of the constants cached on first use.
 */
package com.valvitor.syvitro.crosscutting.enums;

public enum MatchProcessStatusEnum {
    Recruiting(1),
    Reading(2),
    Contacting(3),
    Ended(4),
    Discarded(5);

    private static MatchProcessStatusEnum[] values = null;

    private int value;

    MatchProcessStatusEnum(int value){this.value = value;}

    public int getValue(){
        return this.value;
    }

    /**
     * A code outside 1 to 5 returns null.
     */
    public static MatchProcessStatusEnum fromValue(int value) {
        if (values == null){
            values = MatchProcessStatusEnum.values();
        }
        for (MatchProcessStatusEnum mpse: values){
            if (mpse.value == value) return mpse;
        }
        return null;
    }
}
