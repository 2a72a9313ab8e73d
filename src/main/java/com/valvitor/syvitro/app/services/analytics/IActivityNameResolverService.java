package com.valvitor.syvitro.app.services.analytics;

import android.app.Activity;

/**
 * Handles all translations on activity names to their proper name.
 *
 */
public interface IActivityNameResolverService {

	/**
	 * @return the screen name associated to the given activity.
	 */
	String resolve(Activity activity);

}
