/*
 * Carries the loaded recent searches in a final field that is set once at construction and exposed
 * through getSearches.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.data.entities.RecentSearches;

public class RecentSearchesLoadedEvent {
    private final RecentSearches recentSearches;

    public RecentSearchesLoadedEvent(RecentSearches recentSearches) {
        this.recentSearches = recentSearches;
    }

    public RecentSearches getSearches() {
        return recentSearches;
    }
}
