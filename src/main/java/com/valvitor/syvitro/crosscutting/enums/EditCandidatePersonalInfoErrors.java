/*
 * Holds the single personal info edit error, UnknownError, with its integer code 99.
 */
package com.valvitor.syvitro.crosscutting.enums;

public enum EditCandidatePersonalInfoErrors {
    UnknownError(99);

    private int value;

    EditCandidatePersonalInfoErrors(int value) {
        this.value = value;
    }

    public int getValue(){
        return this.value;
    }
}
