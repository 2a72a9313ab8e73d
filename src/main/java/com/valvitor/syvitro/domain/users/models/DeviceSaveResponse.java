package com.valvitor.syvitro.domain.users.models;

/**
 * Reply to a device-token save. It is filled only by deserialization, so it has no setters.
 */
public class DeviceSaveResponse {
    // Short field names are the serialized keys
    private String i;
    private String t;

    public String getDeviceToken() {
        return t;
    }

    public String getDeviceId() {
        return i;
    }
}
