/*
 * Result of recent-search checks: per-search totals of new jobs plus a notification configuration.
 * existNewJobsOnLastSearches reports whether any search found jobs.
 */
package com.valvitor.syvitro.data.entities;

import com.valvitor.syvitro.domain.configurations.entities.InternalNotificationConfiguration;

import java.util.List;

public class RecentSearches {

    public List<TotalLastSearch> newJobsOnLastSearches;
    public InternalNotificationConfiguration recentSearchesTaskConfiguration;

    public boolean existNewJobsOnLastSearches() {
        return newJobsOnLastSearches != null
                && newJobsOnLastSearches.size() > 0
                && existNewJobs(newJobsOnLastSearches);
    }

    /**
     * Returns on the first entry whose total is positive. Totals of 0, 0 and 3 give true, and a
     * list of only zeros gives false.
     */
    private boolean existNewJobs(List<TotalLastSearch> newJobsOnLastSearches) {
        for (TotalLastSearch totalLastSearch : newJobsOnLastSearches) {
            if (totalLastSearch.total > 0) {
                return true;
            }
        }
        return false;
    }
}
