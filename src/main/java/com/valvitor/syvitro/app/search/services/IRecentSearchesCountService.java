/*
 * Declares counting the stored recent searches that match a given search model.
 */
package com.valvitor.syvitro.app.search.services;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;

public interface IRecentSearchesCountService {
    int count(OfferSearch model);
}
