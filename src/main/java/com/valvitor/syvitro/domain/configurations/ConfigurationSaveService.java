/*
 * Replaces the stored configurations with a given list. All settings of the service are cleared
 * first, then each non-null configuration is stored under its own id.
 */
package com.valvitor.syvitro.domain.configurations;

import android.content.Context;

import com.valvitor.syvitro.domain.configurations.entities.Configuration;
import com.valvitor.syvitro.domain.settings.ConfigurationSettingsService;
import com.valvitor.syvitro.domain.settings.IConfigurationSettingsService;

import java.util.List;

public class ConfigurationSaveService implements IConfigurationSaveService {

    IConfigurationSettingsService configurationSettingsService;

    public ConfigurationSaveService(Context context) {
        this.configurationSettingsService = ConfigurationSettingsService.getInstance(context);
    }

    @Override
    public void save(List<Configuration> configurations) {
        // Clearing runs even for a null or empty list, so saving nothing leaves no configuration
        // stored.
        this.configurationSettingsService.clear();
        if (configurations != null && configurations.size() > 0) {
            for (Configuration configuration :  configurations) {
                this.saveConfiguration(configuration);
            }
        }
    }

    //region PRIVATE METHODS
    private void saveConfiguration(Configuration configuration) {
        // Null entries are skipped; the others are keyed by getId(), the same id
        // ConfigurationLoadService later reads them back by.
        if (configuration != null) {
            this.configurationSettingsService.storeParam(configuration.getId(), configuration);
        }
    }
    //endregion
}
