/*
 * Marker type for the tracking listener that joins event bus listening with logging and declares
 * no members of its own.
 */
package com.valvitor.syvitro.app.listeners;

import com.syvitro.library.crosscutting.listeners.IEventBusListener;
import com.syvitro.library.crosscutting.utils.ILoggable;

public interface ITrackingServiceListener extends IEventBusListener, ILoggable {

}
