package com.valvitor.syvitro.app.services.portalConfiguration;

import com.syvitro.library.crosscutting.listeners.IEventBusListener;

/**
 * Defines a listener for specific portal configuration's changes
 */
public interface IPortalConfigurationEventListener extends IEventBusListener {

}
