/*
 * Carries the loaded portal configuration in a final field that is set once in the constructor and
 * returned as the same instance.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.data.entities.PortalConfiguration;

public class PortalConfigurationLoadedEvent {

    private final PortalConfiguration portalConfiguration;

    public PortalConfigurationLoadedEvent(PortalConfiguration portalConfiguration) {
        this.portalConfiguration = portalConfiguration;
    }

    public PortalConfiguration getPortalConfiguration() { return portalConfiguration;  }
}
