package com.valvitor.syvitro.domain.events;

/**
 * Event to signal interested parties that a portal configuration object
 * was saved successfully.
 */
public class PortalConfigurationSavedSuccessfully {
}
