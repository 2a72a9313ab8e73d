/*
 * Identifies the listing or deep link from which a job detail was opened, each with a code from 1
 * to 4, and fromValue resolves a code back to its source.
 */
package com.valvitor.syvitro.crosscutting.enums;

import java.io.Serializable;

/**
 * Java enums are serializable already, and their constants are serialized by name.
 */
public enum JobDetailCalledFrom implements Serializable{

    JobOfferListing(1),
    MatchesListing(2),
    JobApplicationListing(3),

    //use when job detail is called from deeplink
    DeepLink(4);

    private static JobDetailCalledFrom[] values = null;

    private int value;

    JobDetailCalledFrom(int value) { this.value = value; }

    public int getValue() {return this.value;}

    /**
     * Any code other than 1 to 4 returns null.
     */
    public static JobDetailCalledFrom fromValue(int value){
        if (values == null){
            values = JobDetailCalledFrom.values();
        }
        for (JobDetailCalledFrom jdcf : values){
            if (jdcf.value == value) return jdcf;
        }
        return null;
    }
}
