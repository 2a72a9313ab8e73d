package com.valvitor.syvitro.domain.entities;

import com.valvitor.syvitro.domain.configurations.entities.InternalNotificationConfiguration;

import java.util.List;

public class RecentSearches {
    public InternalNotificationConfiguration recentSearchesTaskConfiguration;

    public List<TotalLastSearch> newJobsOnLastSearches;

    /**
     * Devuelve TRUE en caso de que exista al menos un resultado nuevo
     * @return
     */
    public boolean existNewJobsOnLastSearches() {
        // Null and empty lists both give false, so callers need no null check before asking about
        // new jobs.
        return newJobsOnLastSearches != null && newJobsOnLastSearches.size() > 0 && existNewJobs(newJobsOnLastSearches);
    }

    /**
     * Devuelve TRUE en caso de que exista al menos un resultado nuevo
     * @param newJobsOnLastSearches Trabajos nuevos de pendientes por ver
     * @return
     */
    private boolean existNewJobs(List<TotalLastSearch> newJobsOnLastSearches) {
        // Stops at the first search with a positive total; a zero or negative total never counts
        // as new.
        for (TotalLastSearch totalLastSearch : newJobsOnLastSearches) {
            if (totalLastSearch.total > 0) {
                return true;
            }
        }

        return false;
    }
}
