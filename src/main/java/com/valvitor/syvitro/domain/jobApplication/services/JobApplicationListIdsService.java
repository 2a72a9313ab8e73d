/*
 * Paged id listing: inherits the whole request flow from the base list service and only supplies a
 * JobApplicationListIdsCallback for the response.
 */
package com.valvitor.syvitro.domain.jobApplication.services;

import com.valvitor.syvitro.domain.jobApplication.callbacks.JobApplicationListIdsCallback;

public class JobApplicationListIdsService extends BaseJobApplicationListService implements IJobApplicationListIdsService {

    public JobApplicationListIdsService() {
        super(new JobApplicationListIdsCallback());
    }
}
