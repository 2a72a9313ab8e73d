/*
 * Phone validation request body with portal and app numbers, candidate and user ids, the phone,
 * its position and a message. The fields are package-private and set only by the constructor.
 */
package com.valvitor.syvitro.data.entities.request.parameters;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class PhoneValidationRequestData {


    @SerializedName("p")
    int portalId;

    @SerializedName("a")
    int appId;

    @SerializedName("caid")
    String candidateID;

    @SerializedName("uid")
    String userId;

    @SerializedName("ph")
    String phone;

    @SerializedName("php")
    int phonePosition;

    @SerializedName("msg")
    String message;


    /**
     * phonePosition is a primitive int, so it can never be null and defaults to whatever the
     * caller passes.
     */
    public PhoneValidationRequestData(int portalId, int appId, String candidateID, String userId, String phone, @Nullable int phonePosition, String message) {

        this.portalId = portalId;
        this.appId = appId;
        this.candidateID = candidateID;
        this.userId = userId;
        this.phone = phone;
        this.phonePosition = phonePosition;
        this.message = message;
    }
}
