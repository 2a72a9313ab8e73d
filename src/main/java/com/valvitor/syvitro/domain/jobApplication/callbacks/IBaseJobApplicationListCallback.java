/*
 * Callback contract for service calls that return a paged list of job applications, shared by the
 * list and id callbacks.
 */
package com.valvitor.syvitro.domain.jobApplication.callbacks;

import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.domain.results.PaginatedListResult;
import com.valvitor.syvitro.domain.services.callbacks.IBaseCallback;

public interface IBaseJobApplicationListCallback extends IBaseCallback<PaginatedListResult<JobApplication>>{
}
