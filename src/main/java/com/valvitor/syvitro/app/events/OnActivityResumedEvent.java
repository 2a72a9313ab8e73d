/*
 * Marker event without data; its private constructor leaves build() as the sole factory.
 */
package com.valvitor.syvitro.app.events;

public class OnActivityResumedEvent {
	private OnActivityResumedEvent() {}

	public static OnActivityResumedEvent build() {
		return new OnActivityResumedEvent();
	}
}
