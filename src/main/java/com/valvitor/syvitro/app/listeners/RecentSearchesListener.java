/*
 * Handles a loaded recent-searches event by storing the new-job counts in the recent search
 * repository. It then schedules the recent-searches alarm from the event's task configuration.
 */
package com.valvitor.syvitro.app.listeners;

import android.content.Context;
import android.os.Handler;

import com.syvitro.library.crosscutting.listeners.EventBusListener;
import com.valvitor.syvitro.app.notifications.services.RecentSearchesAlarmManager;
import com.valvitor.syvitro.app.search.repository.RecentSearchRepository;
import com.valvitor.syvitro.data.entities.RecentSearches;
import com.valvitor.syvitro.domain.events.PortalConfigurationLoadedEvent;
import com.valvitor.syvitro.domain.events.RecentSearchesLoadedEvent;

public class RecentSearchesListener
extends EventBusListener
implements IRecentSearchesListener
{
	private Handler mHandler;

	RecentSearchRepository mModelRepository;
	public static final String CLASS = "Listener";
	public static final String TAG = "RecentSearches";
	private final Context context;

	public RecentSearchesListener(Context context)
	{
		this.context = context;
		mHandler = new Handler();
		mModelRepository = new RecentSearchRepository();
	}

	public void onEvent(final RecentSearchesLoadedEvent event)
	{
		log.i(TAG, CLASS, "onEvent::RecentSearches");

		// Events that are null or carry no searches are only logged and otherwise ignored.
		if (isEventCorrect(event))
		{
			RecentSearches recentSearches = event.getSearches();
			// Counts are written only when present, but the alarm below is created either way.
			if (recentSearches.newJobsOnLastSearches != null) {
				mModelRepository.updateNewJobs(recentSearches.newJobsOnLastSearches);
			}

			// A new alarm manager is built on the application context, not the stored context, for
			// each valid event.
			new RecentSearchesAlarmManager(context.getApplicationContext())
					.createAlarm(recentSearches.recentSearchesTaskConfiguration);

		}
	}

	private boolean isEventCorrect(PortalConfigurationLoadedEvent event)
	{
		return event != null && event.getPortalConfiguration() != null;
	}

	private boolean isEventCorrect(RecentSearchesLoadedEvent event)
	{
		return event != null && event.getSearches() != null;
	}
}
