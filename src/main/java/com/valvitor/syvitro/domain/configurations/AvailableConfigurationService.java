/*
 * Builds the list of app configurations once per instance; it holds only the job list with new
 * offers configuration.
 */
package com.valvitor.syvitro.domain.configurations;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AvailableConfigurationService implements IAvailableConfigurationService {

    private List<IAppConfiguration> availableConfigurations = new ArrayList<>();


    public AvailableConfigurationService(Context context) {
        this.availableConfigurations.add(new JobListWithNewOffersConfiguration(context));
    }


    /**
     * Returns the internal list itself, not a copy.
     */
    public List<IAppConfiguration> list() {
        return availableConfigurations;
    }

}
