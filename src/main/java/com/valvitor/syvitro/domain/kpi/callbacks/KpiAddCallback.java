/*
 * Retrying callback shared by the credential-based KPI services. A service calls withKpi with the
 * request's credentials before sending. On success the body is ignored. In retryFailure, after the
 * base handling, it saves whichever credentials are set and logs them.
 */
package com.valvitor.syvitro.domain.kpi.callbacks;

import com.valvitor.syvitro.domain.services.callbacks.BaseRetryCallback;
import com.valvitor.syvitro.domain.services.parameters.AppStartKpiCredentials;
import com.valvitor.syvitro.domain.services.parameters.KpiActionCredentials;
import com.valvitor.syvitro.domain.services.parameters.NotificationKpiCredentials;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class KpiAddCallback extends BaseRetryCallback<String> implements IKpiAddCallback
{
	/**
	 * These three fields are checked in declaration order by retryFailure, and only the first
	 * non-null one is saved. No method clears them, so a value from an earlier request stays until
	 * the same overload replaces it.
	 */
	private NotificationKpiCredentials notificationKpiCredentials;
	private AppStartKpiCredentials appStartNotificationCredentials;
	private KpiActionCredentials kpiActionCredentials;

	public KpiAddCallback()
	{
		// The base callback receives the same fixed labels for every service that uses this class.
		super("NotificationReceived Service", "Add");
	}

	@Override
	public void success(String success, Response response)
	{

	}

	@Override
	public void retryFailure(RetrofitError error)
	{
		super.retryFailure(error);

		if (notificationKpiCredentials != null)
		{
			// The credentials are saved before the notification type is read for the log line.
			notificationKpiCredentials.save();
			int notificationType = notificationKpiCredentials.getNotificationType();
			log.i(TAG, "retryFailure", "Kpi notificationType: " + notificationType);
		}
		else if (appStartNotificationCredentials != null)
		{
			appStartNotificationCredentials.save();
			log.i(TAG, "retryFailure", "Kpi appStartNotificationType: " +
					appStartNotificationCredentials);
		}
		else if (kpiActionCredentials != null)
		{
			kpiActionCredentials.save();
			log.i(TAG, "retryFailure", "Kpi kpiActionsService: " +
					kpiActionCredentials);
		}
	}

	@Override
	public void withKpi(NotificationKpiCredentials notificationKpiCredentials)
	{
		this.notificationKpiCredentials = notificationKpiCredentials;
	}

	@Override
	public void withKpi(AppStartKpiCredentials appStartNotificationCredentials)
	{
		this.appStartNotificationCredentials = appStartNotificationCredentials;
	}

	@Override
	public void withKpi(KpiActionCredentials kpiActionCredentials)
	{
		this.kpiActionCredentials = kpiActionCredentials;
	}
}
