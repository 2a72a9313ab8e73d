/*
 * Adds a retry-permission check and a retry call to the base service.
 */
package com.valvitor.syvitro.domain.services;

import com.valvitor.syvitro.domain.kpi.services.IBaseService;

public interface IRetryService<Return, Param> extends IBaseService<Return, Param> {
    boolean canRetryOnError();
    Return retry();
}
