package com.valvitor.syvitro.domain.events;

/**
 * Event signaling that the application has started.
 */
public class ApplicationStartedEvent {
}
