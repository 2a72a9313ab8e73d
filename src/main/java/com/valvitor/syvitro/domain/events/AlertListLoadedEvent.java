package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.data.entities.Alert;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

/**
 * Defines an event triggered after the calling to load alerts from server is finished.
 *
 */
public class AlertListLoadedEvent extends ListingLoadedEvent<Alert> {

    /**
     * All of the behaviour comes from ListingLoadedEvent.
     */
    public AlertListLoadedEvent(PaginatedListResult<Alert> paginatedListingResult) {
        super(paginatedListingResult);
    }
}
