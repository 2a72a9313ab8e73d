/*
 * Contract for checking whether the app must or can be updated, fed by a portal-configuration
 * event, while also emitting events.
 */
package com.valvitor.syvitro.app.services;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.valvitor.syvitro.domain.events.PortalConfigurationLoadedEvent;

public interface IUpdateApplicationService extends IEventEmitter {
    boolean checkMustUpdateApplication();

    boolean checkUpdateApplication();

    IUpdateApplicationService portalConfigurationLoaded(PortalConfigurationLoadedEvent event);
}
