/*
 * Settings contract for storing values as configurations under integer keys and reading them back.
 */
package com.valvitor.syvitro.domain.settings;

import com.syvitro.library.crosscutting.settings.IBaseSettingsService;

public interface IConfigurationSettingsService extends IBaseSettingsService {

    <T> void storeParam(int key, T value);

    Object getStoredConfiguration(int key);

}
