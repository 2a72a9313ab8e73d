/*
 * Front for the configuration feature. It saves the configurations it is given, describes each
 * available configuration as an AvailableConfiguration, and maps those in testing to custom
 * dimension names. getInstance builds a new service on every call, and each service builds its own
 * configuration objects, which load from settings when created.
 */
package com.valvitor.syvitro.domain.configurations;

import android.content.Context;

import com.valvitor.syvitro.domain.configurations.entities.AvailableConfiguration;
import com.valvitor.syvitro.domain.configurations.entities.Configuration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfigurationService implements IConfigurationService {

    IConfigurationSaveService configurationSaveService;
    IAvailableConfigurationService availableConfigurationService;


    public ConfigurationService(Context context) {
        this.configurationSaveService = new ConfigurationSaveService(context);
        this.availableConfigurationService = new AvailableConfigurationService(context);
    }

    public static ConfigurationService getInstance(Context context) {
        return new ConfigurationService(context);
    }


    public void save(List<Configuration> configurations) {
        this.configurationSaveService.save(configurations);
    }


    @Override
    public List<AvailableConfiguration> getAvailableConfigurations() {
        List<AvailableConfiguration> availableConfigurations = new ArrayList<>();
        // One AvailableConfiguration is made per listed configuration, in the list's order, and
        // filled by map().
        for(IAppConfiguration appConfiguration : this.availableConfigurationService.list()) {
            AvailableConfiguration availableConfiguration = new AvailableConfiguration();
            availableConfiguration.map(appConfiguration);
            availableConfigurations.add(availableConfiguration);
        }
        return availableConfigurations;
    }


    public HashMap<Integer, String> getCustomDimensions() {
        HashMap<Integer, String> customDimensions = new HashMap<>();
        List<IAppConfiguration> availableConfigurations = this.availableConfigurationService.list();
        for(IAppConfiguration configuration : availableConfigurations) {
            // Reloading first picks up settings saved after the configuration objects were built,
            // for example by save().
            configuration.reloadConfiguration();
            this.tryPutDimension(customDimensions, configuration);
        }
        return customDimensions;
    }


    //region PRIVATE METHODS
    private void tryPutDimension(HashMap<Integer, String> customDimensions, IAppConfiguration configuration) {
        // A configuration counts only if it has a recognised version and the testing flag set. Two
        // configurations sharing a dimension overwrite each other, and the later one in the list
        // wins.
        if (configuration.hasVersionConfigured() && configuration.isTesting()) {
            customDimensions.put(configuration.getDimension(), configuration.getAssignedName());
        }
    }
    //endregion
}
