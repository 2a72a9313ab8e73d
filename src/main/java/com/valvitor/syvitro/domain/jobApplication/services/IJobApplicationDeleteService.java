/*
 * Contract for the delete service: IBaseService typed to take JobApplicationDeleteSpecifications
 * and return Void, adding no methods.
 */
package com.valvitor.syvitro.domain.jobApplication.services;

import com.valvitor.syvitro.domain.jobApplication.specifications.JobApplicationDeleteSpecifications;
import com.valvitor.syvitro.domain.kpi.services.IBaseService;

public interface IJobApplicationDeleteService extends IBaseService<Void, JobApplicationDeleteSpecifications> {
}
