/*
 * Data-less marker event that can only be created through build(), since the constructor is
 * private.
 */
package com.valvitor.syvitro.app.events;

public class OnActivityPausedEvent {
	private OnActivityPausedEvent() {}

	public static OnActivityPausedEvent build() {
		return new OnActivityPausedEvent();
	}
}
