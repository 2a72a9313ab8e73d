/*
 * Registration user model that moves between screens as Intent extras and validates its email,
 * password and name locally. Password checks run two ways: a local length test, and a remote check
 * that encrypts the password and posts it to the API service, with the answer delivered to a
 * Retrofit callback. The GDPR flags are Boolean wrappers so toIntent can tell "unset" (null) from
 * an explicit false.
 */
package com.valvitor.syvitro.data.entities;

import android.content.Intent;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.services.CryptoService;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.RestClient;

import java.util.Date;

import retrofit.Callback;

public class User implements IEntity {

    public static final String USER_NAME = "User:USER_NAME";
    public static final String USER_EMAIL = "User:USER_EMAIL";
    public static final String USER_PASSWORD = "User:USER_PASSWORD";
    public static final String USER_CAMPAIGN = "User:USER_CAMPAIGN";
    private static final String USER_ENABLE_INFO_GDPR = "USER_ENABLE_INFO_GDPR";
    public static final String USER_ENABLE_POLICY_GDPR = "USER_ENABLE_POLICY_GDPR";

    /**
     * Both password bounds are inclusive: a password of length 4 or 20 passes, and lengths 3 and
     * 21 fail.
     */
    public static final int MAX_PASSWORD_LENGTH = 20;
    public static final int MIN_PASSWORD_LENGTH = 4;

    public String id;
    public int ndrStatusId;
    public int statusId;
    public String username;
    public String name;
    public String email;
    public String password;
    public String campaign;
    public Date alterDate;
    public String[] phoneNumber;
    public Date lastLoginDate;
    public Boolean acceptInfoGDPR;
    public Boolean acceptPolicyGDPR;

    public User (String name, String email, String password, String campaign, boolean acceptInfoGDPR,
                 boolean acceptPolicyGDPR) {
        this.name = name;
        this.email = email;
        this.password = password;
        this.campaign = campaign;
        this.acceptInfoGDPR = acceptInfoGDPR;
        this.acceptPolicyGDPR = acceptPolicyGDPR;
    }

    public User () { }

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

    public boolean isEmailValid() {
        return StringUtils.isEmailValid(email);
    }

    public boolean isPasswordValid() {
        return !ValidationParams.isEmptyString(password)
                && password.length() >= MIN_PASSWORD_LENGTH
                && password.length() <= MAX_PASSWORD_LENGTH;
    }

    /**
     * Sends this user's current password field to the remote check, so set password before
     * calling.
     */
    public void tryPasswordValidOrError(Callback<String> callback) {
        tryPasswordValidOrError(this.password, callback);
    }

    /**
     * Checks the name field, not username; a non-empty name is enough to pass.
     */
    public boolean isUsernameValid() {
        return !ValidationParams.isEmptyString(this.name);
    }

    /**
     * Missing string extras come back as null and missing GDPR extras as false, so a round trip
     * through toIntent turns empty strings into null.
     */
    public static User fromIntent(Intent intent) {
        return new User(
            intent.getStringExtra(USER_NAME),
            intent.getStringExtra(USER_EMAIL),
            intent.getStringExtra(USER_PASSWORD),
            intent.getStringExtra(USER_CAMPAIGN),
            intent.getBooleanExtra(USER_ENABLE_INFO_GDPR, false),
            intent.getBooleanExtra(USER_ENABLE_POLICY_GDPR, false));
    }

    /**
     * Writes into the caller's Intent and returns that same instance; strings that are null or
     * empty and flags that are null are skipped, leaving any earlier extra with that key
     * untouched.
     */
    public Intent toIntent(Intent intent) {
        if (name != null && !name.isEmpty()) {
            intent.putExtra(USER_NAME, name);
        }

        if (email != null && !email.isEmpty()) {
            intent.putExtra(USER_EMAIL, email);
        }

        if (password != null && !password.isEmpty()) {
            intent.putExtra(USER_PASSWORD, password);
        }

        if (campaign != null && !campaign.isEmpty()) {
            intent.putExtra(USER_CAMPAIGN, campaign);
        }

        if (acceptInfoGDPR != null) {
            intent.putExtra(USER_ENABLE_INFO_GDPR, acceptInfoGDPR);
        }

        if (acceptPolicyGDPR != null) {
            intent.putExtra(USER_ENABLE_POLICY_GDPR, acceptPolicyGDPR);
        }

        return intent;
    }

    /**
     * Encrypts first, then wraps the result in an EncryptedPassword body, so the plain password is
     * not sent in this request; the outcome arrives only through the callback, not as a return
     * value.
     */
    public static void tryPasswordValidOrError(String password, Callback<String> callback) {
        String encryptedPass = CryptoService.encryptPassword(password);

        EncryptedPassword encryptedPassword = new EncryptedPassword(encryptedPass);

        RestClient.getInstance(App.getContext())
            .getApiService()
            .validatePassword(encryptedPassword, callback);
    }
}
