/*
 * Marker type for the listener that maintains applied job-offer ids.
 */
package com.valvitor.syvitro.app.jobApplication.listeners;

import com.syvitro.library.crosscutting.listeners.IEventBusListener;

public interface IJobOffersAppliedIdsEventListener extends IEventBusListener {
}
