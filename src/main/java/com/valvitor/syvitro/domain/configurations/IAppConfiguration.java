/*
 * Contract for one app configuration: id, assigned version and name, testing flag, dimension,
 * accepted versions, and reload from storage.
 */
package com.valvitor.syvitro.domain.configurations;

import java.util.Collection;

public interface IAppConfiguration {

    int getConfigurationId();

    int getAssignedVersionId();

    int getDimension();

    boolean hasVersionConfigured();

    boolean isTesting();

    String getAssignedName();

    Collection<Integer> getAvailableVersions();

    void reloadConfiguration();

}
