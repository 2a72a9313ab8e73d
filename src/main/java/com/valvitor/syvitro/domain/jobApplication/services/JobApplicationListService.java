/*
 * Paged job application listing: inherits the whole request flow from the base list service and
 * only supplies a JobApplicationListCallback for the response.
 */
package com.valvitor.syvitro.domain.jobApplication.services;

import com.valvitor.syvitro.domain.jobApplication.callbacks.JobApplicationListCallback;

public class JobApplicationListService extends BaseJobApplicationListService implements IJobApplicationListService {

    public JobApplicationListService() {
        super(new JobApplicationListCallback());
    }
}
