package com.valvitor.syvitro.domain.jobApplication.callbacks;

import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.domain.events.IdsLoadedEvent;
import com.valvitor.syvitro.domain.results.PaginatedListResult;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

/**
 * Callback for the listJobApplicationsIds service call
 */
public class JobApplicationListIdsCallback extends BaseCallback<PaginatedListResult<JobApplication>> implements IJobApplicationListIdsCallback {
    /**
     * Lets subclasses give their own tag and method names to the base callback.
     */
    public JobApplicationListIdsCallback(String tag, String method) {
        super(tag, method);
    }

    public JobApplicationListIdsCallback() {
        super("JobApplicationListIdsService", "listJobApplicationsIds()");
    }

    @Override
    public void success(PaginatedListResult<JobApplication> jobApplicationList, Response response) {
        // Guards against a null items list; the result itself must not be null.
        int numberOfItems = this.getNumberOfItems(jobApplicationList);
        List<String> ids = new ArrayList<>();
        List<JobApplication> items = jobApplicationList.getItems();
        for (int iterator = 0; iterator < numberOfItems; iterator++) {
            JobApplication jobApplication = items.get(iterator);
            // Skip null items in the result list.
            if (jobApplication != null) {
                ids.add(jobApplication.id);
            }
        }
        // Nulls are dropped, so the id count can be lower than the item count.
        this.eventBus.post(new IdsLoadedEvent(ids));
    }

    /**
     * Calculates the number of items inside the PaginatedListResult Object.
     * If there are no items, returns 0, to avoid NPE when dealing with null
     *
     * @param jobApplicationList PaginatedListResult of JobApplications from which we want to get the
     *                           number of items
     * @return integer containing the number of items in jobApplicationList, or 0 if there are no
     * items.
     */
    protected int getNumberOfItems(PaginatedListResult<JobApplication> jobApplicationList) {
        // With a null list, 0 is returned; otherwise 3 items give 3.
        return jobApplicationList.getItems() == null ? 0 : jobApplicationList.getItems().size();
    }
}
