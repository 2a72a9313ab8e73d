/*
 * Writes stored searches through ActiveAndroid.
 */
package com.valvitor.syvitro.app.search.repository;

import com.activeandroid.query.Update;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;

public class RecentSearchesSaveRepository implements IRecentSearchesSaveRepository {

	@Override
	public void save(OfferSearch offerSearch) {
		// Persisted through the entity's own save method.
		offerSearch.save();
	}

	@Override
	public void updateNewJobs(long id, int newTotal) {
		// Only the totalNewJobs column of the row with this Id changes.
		new Update(OfferSearch.class).set("totalNewJobs = ?", newTotal).where("Id = ?", id).execute();
	}
	
}
