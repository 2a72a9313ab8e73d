package com.valvitor.syvitro.app.services;

import com.valvitor.syvitro.data.entities.IPaginationParams;

public interface IDetailPaginationService {
    /**
     * Fetches ids for the given pagination parameters and sort order.
     */
    void getIds(IPaginationParams params, String sort);
}
