/*
 * Holds the result of reporting a rating: a success flag and a message.
 */
package com.valvitor.syvitro.data.entities.response;

import com.google.gson.annotations.SerializedName;

public class ReportRatingResponse {
    @SerializedName("status")
    public boolean status;
    @SerializedName("message")
    public String message;
}
