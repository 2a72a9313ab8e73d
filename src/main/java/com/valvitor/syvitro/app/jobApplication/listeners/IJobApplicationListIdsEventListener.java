/*
 * Marker type for the listener that requests job application ids.
 */
package com.valvitor.syvitro.app.jobApplication.listeners;

import com.syvitro.library.crosscutting.listeners.IEventBusListener;

public interface IJobApplicationListIdsEventListener extends IEventBusListener {}
