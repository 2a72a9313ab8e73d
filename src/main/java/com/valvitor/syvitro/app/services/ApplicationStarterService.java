/*
 * Decides on each activity resume whether to run the one-time start-up steps or just resume.
 * setApplicationStartedForFirstTime arms a stored flag. The next resume with a configured portal
 * reloads the locale, clears the flag, and posts ApplicationStartedEvent before
 * ResumeActivityEvent. Every other resume only posts ResumeActivityEvent.
 */
package com.valvitor.syvitro.app.services;

import android.content.Context;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.events.DismissAllDialogEvent;
import com.valvitor.syvitro.app.events.OnActivityResumedEvent;
import com.valvitor.syvitro.app.events.ResumeActivityEvent;
import com.valvitor.syvitro.domain.events.ApplicationStartedEvent;

public class ApplicationStarterService implements IApplicationStarterService,
		                                          IEventEmitter,
		                                          ILoggable {

	private ILocationService locationService;

	public ApplicationStarterService(Context context) {
		locationService = new LocationService(context);
	}

	public void onEvent(OnActivityResumedEvent activityResumedEvent) {
		// Dialogs are dismissed on every resume, before either path runs.
		eventBus.post(new DismissAllDialogEvent());

		if (isApplicationStartedForFirstTime()) {
			checkPortalConfig();
		} else {
			resumeActivity();
		}
	}

	/**
	 * True only when a portal id above zero is stored and the flag is still set; with portal id 0
	 * the flag stays armed and each resume takes the plain path.
	 */
	private boolean isApplicationStartedForFirstTime() {
		boolean portalHasBeenConfigured = App.settingsService.getPortalId() > 0;
		boolean appHasNotBeenCompletelyStarted = App.settingsService.getStoredParamBoolean("send_track_application_started");

		return portalHasBeenConfigured && appHasNotBeenCompletelyStarted;
	}

	public void checkPortalConfig() {
        // Checked again because this method is public and can be called outside onEvent; when the
        // check fails it does nothing.
        if(isApplicationStartedForFirstTime()) {
            locationService.reloadLocation();
            // The flag is cleared before the events are posted, so any resume handled afterwards
            // takes the plain path instead of repeating these steps.
            setApplicationAlreadyStarted();
            applicationStartedForFirstTime();
        }
	}

	private void applicationStartedForFirstTime() {
		eventBus.post(new ApplicationStartedEvent());
		resumeActivity();
	}

	private void resumeActivity() {
		eventBus.post(new ResumeActivityEvent());
	}

	private void setApplicationAlreadyStarted() {
		App.settingsService.storeParam("send_track_application_started", false);
	}

	public void setApplicationStartedForFirstTime() {
		log.i("NOTIFICATIONS", "ApplicationStarterService", "setApplicationStartedForFirstTime");
		App.settingsService.storeParam("send_track_application_started", true);
		// Arming the flag also resets both update flags to false.
		App.settingsService.storeParam("should_update_app", false);
		App.settingsService.storeParam("must_update_app", false);
	}

	public boolean checkUpdateApplication() {
		return false;
	}

}
