/*
 * Base for services that resend their last request: call stores the parameter and runs
 * callService, and retry spends one opportunity and reruns it.
 */
package com.valvitor.syvitro.domain.kpi.services;

import com.valvitor.syvitro.domain.services.IRetryService;

public abstract class RetryService<Return, Param> implements IRetryService<Return, Param>
{
	private int maxRetryOpportunities;
	/**
	 * Set only by call, so retry before any call passes null.
	 */
	protected Param param;

	public RetryService(int maxRetryOpportunities)
	{
		this.maxRetryOpportunities = maxRetryOpportunities;
	}

	@Override
	public final boolean canRetryOnError()
	{
		return maxRetryOpportunities > 0;
	}

	@Override
	public final Return retry()
	{
		// Decrease the number of opportunities left.
		maxRetryOpportunities--;

		return callService(param);
	}

	@Override
	public Return call(Param parameter)
	{
		this.param = parameter;
		return callService(this.param);
	}

	abstract protected Return callService(Param param);
}
