/*
 * Holds an account's profile and credential fields. isValid needs the name, email and password
 * checks to pass together, the email check being delegated to StringUtils. The listing and text
 * ids are both the raw id, and toString returns the username.
 */
package com.valvitor.syvitro.domain.entities;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

import java.util.Date;

public class User implements IEntity {
    /**
     * Both bounds are inclusive: lengths 4 and 20 pass, while 3 and 21 fail.
     */
    public static final int MIN_PASSWORD_LENGTH = 4;
    public static final int MAX_PASSWORD_LENGTH = 20;

    public String id;
    public String[] phoneNumber;
    public String name;
    public Date lastLoginDate;
    public String username;
    public String email;
    public String password;
    public int ndrStatusId;
    public int statusId;
    public Date alterDate;

    @Override
    public String getListingId() {
        return id;
    }

    @Override
    public String toString() {
        return username;
    }

    @Override
    public String getTextId() {
        return id;
    }

    public boolean isValid() {
        return isUsernameValid() && isEmailValid() && isPasswordValid();
    }

    public boolean isEmailValid() {
        return StringUtils.isEmailValid(email);
    }

    public boolean isPasswordValid() {
        return !ValidationParams.isEmptyString(password)
                && password.length() >= MIN_PASSWORD_LENGTH
                && password.length() <= MAX_PASSWORD_LENGTH;
    }

    /**
     * Reads the name field; username is not examined here.
     */
    public boolean isUsernameValid() {
        return !ValidationParams.isEmptyString(name);
    }
}
