/*
 * Declares counting of stored searches that match another search's criteria.
 */
package com.valvitor.syvitro.app.search.repository;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;

public interface IRecentSearchesCountRepository {
	public int count(OfferSearch offerSearch);
}
