/*
 * Generic wrapper that carries a paginated listing of any element type from its producer to the
 * event's handlers, storing the result as given.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.domain.results.PaginatedListResult;

public class ListingLoadedEvent<T> {

    private PaginatedListResult<T> paginatedListingResult;

    public ListingLoadedEvent(PaginatedListResult<T> paginatedListingResult) {
        this.paginatedListingResult = paginatedListingResult;
    }

    public PaginatedListResult<T> getPaginatedListingResult() {
        return paginatedListingResult;
    }
}
