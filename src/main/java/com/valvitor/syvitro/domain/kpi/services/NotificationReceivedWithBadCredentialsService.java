/*
 * Reports a notification received with bad credentials: the credentials go first to the shared
 * callback and then to sendNotificationReceivedWithBadCredentials, so they can be saved after
 * failure.
 */
package com.valvitor.syvitro.domain.kpi.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.kpi.callbacks.IKpiAddCallback;
import com.valvitor.syvitro.domain.kpi.callbacks.KpiAddCallback;
import com.valvitor.syvitro.domain.services.parameters.NotificationKpiCredentials;

public class NotificationReceivedWithBadCredentialsService extends RetryService<Void,
		NotificationKpiCredentials>
{
	private static final int NUMBER_INTENTS = 1;

	private IKpiAddCallback kpiAddCallback;

	public NotificationReceivedWithBadCredentialsService()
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

		iapiService.sendNotificationReceivedWithBadCredentials(notificationKpiCredentials,
				kpiAddCallback);

		return null;
	}
}
