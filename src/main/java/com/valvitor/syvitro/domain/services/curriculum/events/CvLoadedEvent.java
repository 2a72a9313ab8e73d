/*
 * Pairs a paginated CvFile result with a success flag, both public and mutable.
 */
package com.valvitor.syvitro.domain.services.curriculum.events;

import com.valvitor.syvitro.data.entities.CvFile;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import java.util.List;

public class CvLoadedEvent {

    public PaginatedListResult<CvFile> result;
    public boolean status;

    public CvLoadedEvent(PaginatedListResult<CvFile> result, boolean status) {

        this.result = result;
        this.status = status;
    }

    /**
     * Returns only that page's items; an event built with a null result throws
     * NullPointerException here.
     */
    public List<CvFile> getCvFiles() {
        return result.getItems();
    }


}
