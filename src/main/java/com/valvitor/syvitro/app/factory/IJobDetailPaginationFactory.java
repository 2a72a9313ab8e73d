/*
 * Declares a factory that maps a JobDetailCalledFrom source to a pagination service.
 */
package com.valvitor.syvitro.app.factory;

import com.valvitor.syvitro.app.services.IDetailPaginationService;
import com.valvitor.syvitro.crosscutting.enums.JobDetailCalledFrom;

public interface IJobDetailPaginationFactory {
    IDetailPaginationService create(JobDetailCalledFrom source);
}
