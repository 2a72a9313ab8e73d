/*
 * Reads a stored Configuration by id from the configuration settings service.
 */
package com.valvitor.syvitro.domain.configurations;

import android.content.Context;

import com.valvitor.syvitro.domain.configurations.entities.Configuration;
import com.valvitor.syvitro.domain.settings.ConfigurationSettingsService;
import com.valvitor.syvitro.domain.settings.IConfigurationSettingsService;

public class ConfigurationLoadService implements IConfigurationLoadService {

    IConfigurationSettingsService configurationSettingsService;

    public ConfigurationLoadService(Context context) {
        this.configurationSettingsService = ConfigurationSettingsService.getInstance(context);
    }

    @Override
    public Configuration load(int configurationId) {
        Configuration configuration = null;
        // Ids of 0 or below skip the lookup and give null, which AppConfiguration treats as no
        // stored configuration.
        if (configurationId > 0) {
            configuration = this.loadConfiguration(configurationId);
        }
        return configuration;
    }

    //region PRIVATE METHODS
    private Configuration loadConfiguration(int configurationId) {
        // The cast throws ClassCastException if a non-null object stored under this id is not a
        // Configuration.
        return (Configuration) this.configurationSettingsService.getStoredConfiguration(configurationId);
    }
    //endregion
}
