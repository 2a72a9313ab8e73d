/*
 * Sends a KPI action: callService attaches the credentials to the shared callback, then sends
 * their action field as the KPI code, so the callback can save them after failure.
 */
package com.valvitor.syvitro.domain.kpi.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.kpi.callbacks.IKpiAddCallback;
import com.valvitor.syvitro.domain.kpi.callbacks.KpiAddCallback;
import com.valvitor.syvitro.domain.services.parameters.KpiActionCredentials;

public class KpiActionsService extends RetryService<Void, KpiActionCredentials>
{
	private static final int NUMBER_INTENTS = 1;

	private IKpiAddCallback kpiAddCallback;

	public KpiActionsService()
	{
		// One retry opportunity, so canRetryOnError turns false after a single retry.
		super(NUMBER_INTENTS);
		this.kpiAddCallback = new KpiAddCallback();
		this.kpiAddCallback.setService(this);
	}

	@Override
	protected Void callService(KpiActionCredentials kpiActionCredentials)
	{
		kpiAddCallback.withKpi(kpiActionCredentials);

		IAPIService iapiService = App.restClient.getApiServiceWithoutErrorHandler();

		iapiService.sendKpi(kpiActionCredentials.action, kpiAddCallback);

		return null;
	}

}
