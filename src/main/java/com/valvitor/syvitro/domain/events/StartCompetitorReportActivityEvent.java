package com.valvitor.syvitro.domain.events;

/**
 * Event to signal interested parties to start the competitor report activity.
 */
public class StartCompetitorReportActivityEvent {
}
