/*
 * Deletes stored searches with the ActiveAndroid Delete query.
 */
package com.valvitor.syvitro.app.search.repository;

import com.activeandroid.query.Delete;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;

public class RecentSearchesDeleteRepository implements IRecentSearchesDeleteRepository {
	
	@Override
	public void delete() {		
		// Removes every stored search.
		new Delete().from(OfferSearch.class).execute();
	}

	@Override
	public void delete(long id) {
		new Delete().from(OfferSearch.class).where("Id = ?", id).execute();		
	}

	@Override
	public void deleteLessThan(long id) {
		// Removes every row with a smaller Id; for example, deleteLessThan(10) removes ids 1 to 9.
		new Delete().from(OfferSearch.class).where("Id < ?", id).execute();		
		
	}
	
}
