/*
 * Empty marker event whose arrival signals that the portal configuration was saved.
 */
package com.valvitor.syvitro.domain.events;

public class PortalConfigurationSavedEvent {}
