/*
 * Bundles a device token, a user id and a device id under one-letter keys. isValidToSend requires
 * a non-empty token and a non-empty user id, but the device id may be empty.
 */
package com.valvitor.syvitro.domain.users.models;

import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

public class DeviceExpireRequest {
    // Short field names are the serialized keys
    private String t;
    private String u;
    private String i;
    public DeviceExpireRequest(String deviceToken, String userId, String deviceId) {
        this.t = deviceToken;
        this.u = userId;
        this.i = deviceId;
    }
    public boolean isValidToSend() {
        return !ValidationParams.isEmptyString(t) && !ValidationParams.isEmptyString(u);
    }

    public String getUserId() {
        return u;
    }
}
