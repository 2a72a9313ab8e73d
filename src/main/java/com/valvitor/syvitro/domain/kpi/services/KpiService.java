/*
 * Sends a bare KPI code, creating a new callback per request that logs the server result on
 * success and the code in retryFailure. Unlike the credential-based services, it keeps nothing to
 * save after failure.
 */
package com.valvitor.syvitro.domain.kpi.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.services.callbacks.BaseRetryCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Http request to send KPI's
 */
public class KpiService extends RetryService<Void, Integer>
{
	private static final int NUMBER_INTENTS = 1;

	public KpiService()
	{
		super(NUMBER_INTENTS);
	}

	@Override
	protected Void callService(final Integer kpi)
	{
		IAPIService iapiService = App.restClient.getApiServiceWithoutErrorHandler();

		// Each call builds its own anonymous callback capturing the final kpi, so the logs of
		// different calls do not overwrite one another.
		iapiService.sendKpi(kpi, new BaseRetryCallback<String>("KpiService", "callService")
		{
			/**
			 * Successful HTTP response.
			 */
			@Override
			public void success(String IdResult, Response response)
			{
				log.i(TAG, "success", "Response: " + IdResult + ", Kpi: " + String.valueOf(kpi));
			}

			@Override
			public void retryFailure(RetrofitError error)
			{
				super.retryFailure(error);
				log.i(TAG, "retryFailure", "Kpi: " + String.valueOf(kpi));
			}
		});

		return null;
	}

}
