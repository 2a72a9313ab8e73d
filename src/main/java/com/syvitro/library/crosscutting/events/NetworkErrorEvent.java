/*
 * IEvent with no members that reports a network error through its type alone.
 */
package com.syvitro.library.crosscutting.events;

public class NetworkErrorEvent implements IEvent {
}
