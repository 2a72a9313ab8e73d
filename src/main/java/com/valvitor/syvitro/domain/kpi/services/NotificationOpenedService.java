/*
 * Reports an opened notification: the credentials go first to the shared callback and then to
 * sendNotificationOpened, so the callback can save them if the request fails.
 */
package com.valvitor.syvitro.domain.kpi.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.kpi.callbacks.IKpiAddCallback;
import com.valvitor.syvitro.domain.kpi.callbacks.KpiAddCallback;
import com.valvitor.syvitro.domain.services.parameters.NotificationKpiCredentials;

public class NotificationOpenedService extends RetryService<Void, NotificationKpiCredentials>
{
	private static final int NUMBER_INTENTS = 1;

	private IKpiAddCallback kpiAddCallback;

	public NotificationOpenedService()
	{
		// One retry opportunity; the callback is handed this service through setService.
		super(NUMBER_INTENTS);
		this.kpiAddCallback = new KpiAddCallback();
		this.kpiAddCallback.setService(this);
	}

	@Override
	protected Void callService(NotificationKpiCredentials notificationKpiCredentials)
	{
		kpiAddCallback.withKpi(notificationKpiCredentials);

		IAPIService iapiService = App.restClient.getApiServiceWithoutErrorHandler();

		iapiService.sendNotificationOpened(notificationKpiCredentials, kpiAddCallback);

		return null;
	}
}
