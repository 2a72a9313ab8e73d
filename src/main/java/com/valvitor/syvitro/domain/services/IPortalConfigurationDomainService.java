/*
 * Declares the contract for requesting a portal's configuration while sending the configurations
 * the caller already has.
 */
package com.valvitor.syvitro.domain.services;

import com.valvitor.syvitro.domain.configurations.entities.AvailableConfiguration;

import java.util.List;

public interface IPortalConfigurationDomainService {
    void getConfigurationByPortalId(int portalId, List<AvailableConfiguration> availableConfigurations);
}
