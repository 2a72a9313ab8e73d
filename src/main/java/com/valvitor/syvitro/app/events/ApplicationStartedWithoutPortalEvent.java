/*
 * Marker event with no data; the private constructor leaves build() as the only way to create one.
 */
package com.valvitor.syvitro.app.events;

public class ApplicationStartedWithoutPortalEvent {
	private ApplicationStartedWithoutPortalEvent() {}
	
	public static ApplicationStartedWithoutPortalEvent build() {
		return new ApplicationStartedWithoutPortalEvent();
	}
}
