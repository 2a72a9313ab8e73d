/*
 * Pairs a referral with the device id and id type read from DeviceUtils when constructed; later
 * reassignments there do not reach it.
 */
package com.syvitro.library.app.entities;

import com.syvitro.library.crosscutting.DeviceUtils;

public class Campaign {

    public String referral;
    public String deviceId;
    public int deviceIdType;

    public Campaign(String referral){

        this.referral = referral;

        deviceId = DeviceUtils.deviceId;
        deviceIdType = DeviceUtils.deviceIdType;
    }

}
