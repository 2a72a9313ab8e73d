/*
 * Specializes the generic listing-loaded event to job applications, passing the paginated result
 * straight to the ListingLoadedEvent constructor and adding no state of its own.
 */
package com.valvitor.syvitro.domain.jobApplication.events;

import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.domain.events.ListingLoadedEvent;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

public class JobApplicationsLoadedEvent extends ListingLoadedEvent<JobApplication> {

    public JobApplicationsLoadedEvent(PaginatedListResult<JobApplication> paginatedListingResult) {
        super(paginatedListingResult);
    }
}
