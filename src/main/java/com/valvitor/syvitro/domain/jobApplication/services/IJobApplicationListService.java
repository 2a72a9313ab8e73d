/*
 * Contract for the paged list service: IBaseService typed to take JobApplicationListSpecifications
 * and return Void, adding no methods.
 */
package com.valvitor.syvitro.domain.jobApplication.services;

import com.valvitor.syvitro.domain.jobApplication.specifications.JobApplicationListSpecifications;
import com.valvitor.syvitro.domain.kpi.services.IBaseService;

public interface IJobApplicationListService extends IBaseService<Void, JobApplicationListSpecifications> {
}
