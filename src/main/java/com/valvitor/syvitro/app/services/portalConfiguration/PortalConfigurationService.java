package com.valvitor.syvitro.app.services.portalConfiguration;

import android.content.Context;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.configurations.ConfigurationService;
import com.valvitor.syvitro.domain.configurations.IConfigurationService;
import com.valvitor.syvitro.domain.services.PortalConfigurationDomainService;

/**
 * The PortalConfigurationService Class
 *
 * This class requests the configuration of a portal.
 */
public class PortalConfigurationService  implements IPortalConfigurationService {
    //Singleton instance
    private static PortalConfigurationService sPortalConfigurationServiceInstance = null;
    //Domain services
    private PortalConfigurationDomainService portalConfigurationDomainService = new PortalConfigurationDomainService();

    private IConfigurationService configurationService;

    private PortalConfigurationService(Context context){
        this.configurationService = new ConfigurationService(context);
    }
    /**
     * Returns the singleton instance, creating it on first use.
     */
    public static PortalConfigurationService getInstance(Context activity) {
        if (sPortalConfigurationServiceInstance == null) {
            // The instance is created lazily and without synchronization. The Context from the
            // first call is kept for the life of the process, and contexts passed in later calls
            // are ignored.
            sPortalConfigurationServiceInstance = new PortalConfigurationService(activity);
        }
        return sPortalConfigurationServiceInstance;
    }

    /**
     * Reload the configuration to the current portal.
     */
    public void reloadPortalConfiguration() {
        // A missing or non-positive stored portal id means no portal has been chosen yet. In that
        // case no request is made.
        int portalId = App.settingsService.getPortalId();
        if (portalId > 0) {
            this.getPortalConfigurations(portalId);
        }
    }

    /**
     * Reload the configuration to the giving portal.
     */
    public void changePortal(int portalId) {
        // Unlike the reload, no range check is done here, so any id is forwarded as is.
        this.getPortalConfigurations(portalId);
    }

    private void getPortalConfigurations(int portalId){
        // The request carries the list of configurations available locally. The result arrives
        // later through the event bus, not as a return value.
        this.portalConfigurationDomainService.getConfigurationByPortalId(portalId, this.configurationService.getAvailableConfigurations());
    }
}
