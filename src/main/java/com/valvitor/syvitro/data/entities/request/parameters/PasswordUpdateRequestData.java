/*
 * Request body for a password change carrying the user id and the current and new passwords. This
 * class does no encryption itself, so callers must pass values that are already encrypted, since
 * the fields are sent exactly as given.
 */
package com.valvitor.syvitro.data.entities.request.parameters;

import com.google.gson.annotations.SerializedName;

public class PasswordUpdateRequestData {

    @SerializedName(value = "u")
    private String userId;

    @SerializedName(value = "cp")
    private String encryptedCurrentPassword;

    @SerializedName(value = "np")
    private String encryptedNewPassword;

    public PasswordUpdateRequestData(String userId, String encryptedCurrentPassword, String encryptedNewPassword) {
        this.userId = userId;
        this.encryptedCurrentPassword = encryptedCurrentPassword;
        this.encryptedNewPassword = encryptedNewPassword;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEncryptedCurrentPassword() {
        return encryptedCurrentPassword;
    }

    public void setEncryptedCurrentPassword(String encryptedCurrentPassword) {
        this.encryptedCurrentPassword = encryptedCurrentPassword;
    }

    public String getEncryptedNewPassword() {
        return encryptedNewPassword;
    }

    public void setEncryptedNewPassword(String encryptedNewPassword) {
        this.encryptedNewPassword = encryptedNewPassword;
    }
}
