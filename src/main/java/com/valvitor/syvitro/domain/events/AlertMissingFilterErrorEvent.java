package com.valvitor.syvitro.domain.events;

/**
 * Defines an event triggered after trying to create or update a Job Alert which haven't selected any filter.
 *
 */
public class AlertMissingFilterErrorEvent {
}
