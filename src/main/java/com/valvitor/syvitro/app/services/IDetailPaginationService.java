/*
 * Contract for requesting ids with given pagination parameters; the call itself returns nothing.
 */
package com.valvitor.syvitro.app.services;

import com.valvitor.syvitro.domain.entities.IPaginationParams;

public interface IDetailPaginationService {
    void getIds(IPaginationParams params);
}
