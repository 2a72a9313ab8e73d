/*
 * Marker type that joins the event-bus listener and loggable contracts without adding members.
 */
package com.valvitor.syvitro.app.listeners;

import com.syvitro.library.crosscutting.listeners.IEventBusListener;
import com.syvitro.library.crosscutting.utils.ILoggable;

public interface IRecentSearchesListener extends IEventBusListener, ILoggable {}
