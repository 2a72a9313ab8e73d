/*
 * Builds a Device and a Campaign from its arguments, both snapshotting the same DeviceUtils
 * values.
 */
package com.syvitro.library.app.entities;

public class Installation {

    public Device device;
    public Campaign deviceCampaign;

    public Installation(String referral, int type) {
        device = new Device(type);
        deviceCampaign = new Campaign(referral);
    }

}
