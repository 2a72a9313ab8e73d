package com.valvitor.syvitro.domain.kpi.services;

import com.syvitro.library.crosscutting.IEventEmitter;

/**
 * Base contract for all services
 *
 * @param <Return> Type of return data that may have a service
 * @param <Param>  Type of receiving data within the service
 */
public interface IBaseService<Return, Param> extends IEventEmitter
{

    /**
     * Runs the service for the given parameter and returns its result, which is null for the KPI
     * services.
     */
    Return call(Param parameter);

}
