/*
 * Wraps the Activity passed at construction and hands it back unchanged through the getter.
 */
package com.valvitor.syvitro.app.services.analytics.events;

import android.app.Activity;

public class ActivityStartedEvent {

	private Activity activity;

	public ActivityStartedEvent(Activity activity) {
		this.activity = activity;
	}
	
	public Activity getActivity(){
		return activity;
	}

}
