/*
 * Holds one new-feature notice: a text and an int read from the key act.
 */
package com.valvitor.syvitro.data.entities.response;

import com.google.gson.annotations.SerializedName;

public class NewFeaturesData {

    @SerializedName("t")
    private String info;

    @SerializedName("act")
    private int activity;

    public String getInfo() {
        // Always appends a newline. If info is null, the result is the text "null" followed by a
        // newline.
        return info + '\n';
    }

    public int getActivity() {
        return activity;
    }
}
