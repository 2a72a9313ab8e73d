/*
 * Adds typed accessors for the install campaign and for the device id with its DeviceIdTypes kind,
 * on top of the generic settings store.
 */
package com.syvitro.library.crosscutting.settings;

import com.syvitro.library.crosscutting.annotations.DeviceIdTypes;

public interface ISettingsServiceLib extends IBaseSettingsService {
    void storeCampaignInstallation(String campaign);
    String getCampaignInstallation();

    void storeDeviceId(String uuid, @DeviceIdTypes int type);
    String getDeviceId();
    @DeviceIdTypes int getDeviceIdType();
}
