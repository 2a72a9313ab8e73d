/*
 * Immutable event wrapping an Android Intent; the private constructor makes withIntent the only
 * factory and getIntent the only way to read it.
 */
package com.valvitor.syvitro.app.events;

import android.content.Intent;

public class StartActivityEvent {
	private Intent intent;
	
	private StartActivityEvent(Intent intent) {
		this.intent = intent;
	}
	
	public static StartActivityEvent withIntent(Intent intent) {
		return new StartActivityEvent(intent);
	}
	
	public Intent getIntent() {
		return intent;
	}
}
