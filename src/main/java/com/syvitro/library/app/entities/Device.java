/*
 * Pairs a type code with the device id and id type read from DeviceUtils at construction.
 */
package com.syvitro.library.app.entities;

import com.syvitro.library.crosscutting.DeviceUtils;

public class Device {

    public int type;
    public String deviceId;
    public int deviceIdType;

    public Device(int type){

        this.type = type;

        deviceId = DeviceUtils.deviceId;
        deviceIdType = DeviceUtils.deviceIdType;
    }

}
