/*
 * Empty marker event signalling that loading the portal configuration failed.
 */
package com.valvitor.syvitro.domain.events;

public class PortalConfigurationLoadedErrorEvent {}
