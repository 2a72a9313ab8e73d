/*
 * IEvent with no members that reports a timeout error through its type alone.
 */
package com.syvitro.library.crosscutting.events;

public class TimeoutErrorEvent implements IEvent {
}
