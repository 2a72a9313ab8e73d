/*
 * Marker type for events posted on the bus. It declares no members.
 */
package com.syvitro.library.crosscutting.events;

public interface IEvent {
}
