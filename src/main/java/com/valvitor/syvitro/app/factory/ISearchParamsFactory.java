/*
 * Declares a factory that maps a JobDetailCalledFrom source to pagination parameters.
 */
package com.valvitor.syvitro.app.factory;

import com.valvitor.syvitro.crosscutting.enums.JobDetailCalledFrom;
import com.valvitor.syvitro.domain.entities.IPaginationParams;

public interface ISearchParamsFactory {
    IPaginationParams create(JobDetailCalledFrom source);
}
