package com.valvitor.syvitro.data.entities.response.cv;

import com.google.gson.annotations.SerializedName;

/**
 * CV status: a message and a list of redirection codes.
 */
public class CVStatusResponse {

    @SerializedName("t")
    public String message;
    @SerializedName("rd")
    public int[] redirections;

    /**
     * Empty means the redirections array is missing or has length 0. The array is read directly.
     */
    public boolean isEmpty() {
        return redirections == null || redirections.length == 0;
    }

}
