/*
 * Request body holding a single idToken under the JSON key "idToken".
 */
package com.valvitor.syvitro.data.entities.request.parameters;

import com.google.gson.annotations.SerializedName;

public class FirebaseEncryptedUserRequestData {

    @SerializedName("idToken")
    public String idToken;


    public FirebaseEncryptedUserRequestData(String idToken) {
        this.idToken = idToken;
    }




}
