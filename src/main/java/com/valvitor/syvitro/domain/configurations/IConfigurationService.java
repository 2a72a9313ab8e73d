/*
 * Replaces stored configurations, describes the available ones, and maps configurations in testing
 * to custom dimension names.
 */
package com.valvitor.syvitro.domain.configurations;

import com.valvitor.syvitro.domain.configurations.entities.AvailableConfiguration;
import com.valvitor.syvitro.domain.configurations.entities.Configuration;

import java.util.HashMap;
import java.util.List;

public interface IConfigurationService {

    void save(List<Configuration> configurations);

    List<AvailableConfiguration> getAvailableConfigurations();

    HashMap<Integer, String> getCustomDimensions();

}
