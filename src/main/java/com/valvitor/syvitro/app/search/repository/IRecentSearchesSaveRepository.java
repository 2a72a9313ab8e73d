/*
 * Declares saving a search and updating its new jobs total.
 */
package com.valvitor.syvitro.app.search.repository;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;

public interface IRecentSearchesSaveRepository {
	public void updateNewJobs(long id, int totalNewJobs);

	public void save(OfferSearch offerSearch);
}
