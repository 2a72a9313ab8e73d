/*
 * Empty class that carries no data, so only its type tells it apart from other events.
 */
package com.valvitor.syvitro.domain.events

class PortalConfigurationNotModified
