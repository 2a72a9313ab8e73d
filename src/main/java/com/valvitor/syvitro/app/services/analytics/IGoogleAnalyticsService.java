package com.valvitor.syvitro.app.services.analytics;

import com.syvitro.library.crosscutting.listeners.IEventBusListener;

/**
 * Web hit tracking with Google Analytics.
 * <p/>
 * Consume events: {@link com.valvitor.syvitro.domain.events.EventTrackingEvent }, {@link com.valvitor.syvitro.domain.events.HitTrackingEvent }
 * and {@link com.valvitor.syvitro.app.services.analytics.events.ActivityStartedEvent }
 *
 */
public interface IGoogleAnalyticsService extends IEventBusListener {}
