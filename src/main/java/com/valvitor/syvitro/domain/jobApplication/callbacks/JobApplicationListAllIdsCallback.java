/*
 * Handles the paged result of the all-ids request by posting a JobApplicationsAllIdsLoadedEvent:
 * valid and carrying the applications on success, invalid on failure. It extends the ids callback
 * to reuse its tagged constructor and getNumberOfItems, but replaces the success step, so no
 * IdsLoadedEvent is posted.
 */
package com.valvitor.syvitro.domain.jobApplication.callbacks;

import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.domain.jobApplication.events.JobApplicationsAllIdsLoadedEvent;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class JobApplicationListAllIdsCallback extends JobApplicationListIdsCallback implements IJobApplicationListAllIdsCallback {
    public JobApplicationListAllIdsCallback() {
        super("JobApplicationListAllIdsService", "listAllJobApplicationsIds()");
    }

    @Override
    public void success(PaginatedListResult<JobApplication> jobApplicationList, Response response) {
        List<JobApplication> apps = new ArrayList<JobApplication>() ;
        // A null item list counts as 0, so the loop is skipped and a valid event with an empty
        // list is posted. Unlike the parent, null entries are kept as they are.
        int numberOfItems = this.getNumberOfItems(jobApplicationList);
        List<JobApplication> items = jobApplicationList.getItems();
        for (int iterator = 0; iterator < numberOfItems; iterator++) {
            apps.add(items.get(iterator));
        }
        JobApplicationsAllIdsLoadedEvent event = JobApplicationsAllIdsLoadedEvent.createValid().withJobApplications(apps);
        this.eventBus.post(event);
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        JobApplicationsAllIdsLoadedEvent event = JobApplicationsAllIdsLoadedEvent.createInValid();
        post(event);
    }

    private void post(JobApplicationsAllIdsLoadedEvent event) {
        this.eventBus.post(event);
    }
}
