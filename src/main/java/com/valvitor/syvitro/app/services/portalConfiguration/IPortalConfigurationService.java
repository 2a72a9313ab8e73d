package com.valvitor.syvitro.app.services.portalConfiguration;

/**
 * The interface Portal configuration service.
 */
public interface IPortalConfigurationService {
    /**
     * Reload portal configuration.
     */
    void reloadPortalConfiguration();

    /**
     * Change portal.
     *
     * @param portalId the portal id
     */
    void changePortal(int portalId);
}
