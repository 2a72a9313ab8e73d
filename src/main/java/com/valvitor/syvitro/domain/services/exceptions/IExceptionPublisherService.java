/*
 * Fixes IBaseService to take a PublisherException and return Void, adding no members.
 */
package com.valvitor.syvitro.domain.services.exceptions;

import com.syvitro.library.domain.exceptions.PublisherException;
import com.valvitor.syvitro.domain.kpi.services.IBaseService;

public interface IExceptionPublisherService extends IBaseService<Void, PublisherException> {}
