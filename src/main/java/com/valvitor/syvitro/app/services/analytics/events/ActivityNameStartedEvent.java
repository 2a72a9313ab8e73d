/*
 * Holds a screen name fixed at construction; there is no setter, only the getter.
 */
package com.valvitor.syvitro.app.services.analytics.events;

public class ActivityNameStartedEvent {

	private String screenName;

	public ActivityNameStartedEvent(String screenName) {
		this.screenName = screenName;
	}
	
	public String getScreenName(){
		return screenName;
	}

}
