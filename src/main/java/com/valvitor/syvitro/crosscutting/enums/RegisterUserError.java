/*
 * Pairs each registration failure with a numeric code: 1 to 5 for specific failures, and 99 for
 * UnknownError.
 */
package com.valvitor.syvitro.crosscutting.enums;

public enum RegisterUserError {
    AlreadyRegistered(1),
    BadRequest(2),
    InvalidEmail(3),
    InvalidPassword(4),
    InvalidName(5),
    UnknownError(99);

    private int error;

    RegisterUserError(int error) {
        this.error = error;
    }

    public int getError() {
        return error;
    }
}
