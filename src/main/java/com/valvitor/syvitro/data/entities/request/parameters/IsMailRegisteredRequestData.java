/*
 * Request body sending one email address under the key "emailAddress".
 */
package com.valvitor.syvitro.data.entities.request.parameters;

import com.google.gson.annotations.SerializedName;

public class IsMailRegisteredRequestData {


    @SerializedName("emailAddress")
    public String emailAddress;

    public IsMailRegisteredRequestData(String emailAddress) {
        this.emailAddress = emailAddress;
    }

}
