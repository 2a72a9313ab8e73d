/*
 * Base for one app configuration bound to a fixed id. It loads the stored Configuration for that
 * id on construction and again on reloadConfiguration(), and answers version, testing and name
 * queries from that copy. When nothing is stored, these queries fall back to 0, false or an empty
 * string.
 */
package com.valvitor.syvitro.domain.configurations;

import android.content.Context;

import com.valvitor.syvitro.domain.configurations.entities.Configuration;

public abstract class AppConfiguration implements IAppConfiguration {

    protected final int configurationId;
    protected final IConfigurationLoadService configurationLoadService;
    protected Configuration storedConfiguration;


    /**
     * Because loading happens here, a freshly built object already reflects the settings; later
     * changes show only after reloadConfiguration().
     */
    public AppConfiguration(int configurationId, Context context) {
        this.configurationId = configurationId;
        this.configurationLoadService = new ConfigurationLoadService(context);
        this.storedConfiguration = this.configurationLoadService.load(configurationId);
    }

    public void reloadConfiguration() {
        this.storedConfiguration = this.configurationLoadService.load(configurationId);
    }


    protected boolean isStoredConfigurationValid() {
        return this.storedConfiguration != null;
    }


    public int getConfigurationId() {
        return configurationId;
    }


    public int getAssignedVersionId() {
        return this.isStoredConfigurationValid() ? this.storedConfiguration.getVersionId() : 0;
    }


    public boolean isTesting() {
        return this.isStoredConfigurationValid() && this.storedConfiguration.isTesting();
    }


    /**
     * For example, name "Jobs" and version name "B" give "Jobs - B".
     */
    public String getAssignedName() {
        return  this.isStoredConfigurationValid() ? this.storedConfiguration.getName() + " - " + this.storedConfiguration.getVersionName() : "";
    }


    public int getDimension() {
        return 1;
    }

}
