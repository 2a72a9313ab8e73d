/*
 * Library settings kept in a store named "settings.library", which getPrefsName gives to the base
 * class. Fixed keys hold the install campaign, the device id and the id type, each read and
 * written through the base class's generic storeParam and typed getters.
 */
package com.syvitro.library.crosscutting.settings;

import android.content.Context;

import com.syvitro.library.crosscutting.annotations.DeviceIdTypes;

public class SettingsServiceLib extends BaseSettingsService implements ISettingsServiceLib {

    private static final String PREFS_NAME = "settings.library";
    public static final String CAMPAIGN_INSTALLATION = "campaign_installation";
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_ID_TYPE = "device_id_type";

    public SettingsServiceLib(Context context) {
        super(context);
    }

    @Override
    protected String getPrefsName() {
        return PREFS_NAME;
    }

    @Override
    public void storeCampaignInstallation(String referral) {
        storeParam(CAMPAIGN_INSTALLATION, referral);
    }

    @Override
    public String getCampaignInstallation() {
        return getStoredParamString(CAMPAIGN_INSTALLATION);
    }

    @Override
    public void storeDeviceId(String deviceId, @DeviceIdTypes int typeDeviceId) {
        storeParam(DEVICE_ID, deviceId);
        // The int type is boxed to Integer for the generic storeParam, and getDeviceIdType reads
        // it back with the Integer getter.
        storeParam(DEVICE_ID_TYPE, typeDeviceId);
    }

    @Override
    public String getDeviceId() {
        return getStoredParamString(DEVICE_ID);
    }

    @Override
    @DeviceIdTypes
    public int getDeviceIdType() {
        // The returned Integer is unboxed to int, so a null result for a missing key throws
        // NullPointerException here.
        return getStoredParamInt(DEVICE_ID_TYPE);
    }
}
