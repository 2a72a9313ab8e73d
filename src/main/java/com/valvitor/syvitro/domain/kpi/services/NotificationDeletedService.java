/*
 * Reports a discarded notification: the credentials go first to the shared callback and then to
 * sendNotificationDiscarded, so the callback can save them after failure.
 */
package com.valvitor.syvitro.domain.kpi.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.kpi.callbacks.IKpiAddCallback;
import com.valvitor.syvitro.domain.kpi.callbacks.KpiAddCallback;
import com.valvitor.syvitro.domain.services.parameters.NotificationKpiCredentials;

public class NotificationDeletedService extends RetryService<Void,
		NotificationKpiCredentials>
{
	private static final int NUMBER_INTENTS = 1;

	private IKpiAddCallback kpiAddCallback;

	public NotificationDeletedService()
	{
		super(NUMBER_INTENTS);
		this.kpiAddCallback = new KpiAddCallback();
		this.kpiAddCallback.setService(this);
	}

	@Override
	protected Void callService(NotificationKpiCredentials notificationKpiCredentials)
	{
		kpiAddCallback.withKpi(notificationKpiCredentials);
		IAPIService iapiService = App.restClient.getApiServiceWithoutErrorHandler();

		// With no API service the request is skipped; no callback fires, so nothing saves the
		// credentials.
		if (iapiService != null)
			iapiService.sendNotificationDiscarded(notificationKpiCredentials, kpiAddCallback);

		return null;
	}
}
