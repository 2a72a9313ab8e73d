/*
 * Marker extension of the event-bus listener contract that declares no members.
 */
package com.valvitor.syvitro.app.listeners;

import com.syvitro.library.crosscutting.listeners.IEventBusListener;

public interface IUserCredentialsLoadedListener extends IEventBusListener
{

}
