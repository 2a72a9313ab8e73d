/*
 * Sends the app start KPI: call stores the credentials, and callService attaches them to the
 * shared callback, then sends their id as the KPI code.
 */
package com.valvitor.syvitro.domain.kpi.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.kpi.callbacks.IKpiAddCallback;
import com.valvitor.syvitro.domain.kpi.callbacks.KpiAddCallback;
import com.valvitor.syvitro.domain.services.parameters.AppStartKpiCredentials;

public class AppStartService extends RetryService<Void, AppStartKpiCredentials>
{
	private static final int NUMBER_INTENTS = 1;

	private IKpiAddCallback kpiAddCallback;

	public AppStartService()
	{
		// One retry opportunity, so canRetryOnError turns false after a single retry.
		super(NUMBER_INTENTS);
		this.kpiAddCallback = new KpiAddCallback();
		this.kpiAddCallback.setService(this);
	}

	@Override
	protected Void callService(AppStartKpiCredentials kpiParams)
	{
		IAPIService iapiService = App.restClient.getApiServiceWithoutErrorHandler();

		// Attached before sending, so a failure reported to the callback saves these credentials.
		kpiAddCallback.withKpi(kpiParams);
		iapiService.sendKpi(kpiParams.getId().intValue(), kpiAddCallback);

		return null;
	}

}
