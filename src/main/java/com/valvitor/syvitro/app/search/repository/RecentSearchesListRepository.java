/*
 * Lists stored searches for display.
 */
package com.valvitor.syvitro.app.search.repository;

import com.activeandroid.query.Select;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;

import java.util.List;

public class RecentSearchesListRepository implements IRecentSearchesListRepository {

	@Override
	public List<OfferSearch> list() {
		// Returns at most LIMIT (5) rows, highest Id first.
		return new Select().from(OfferSearch.class).limit(RecentSearchesRepository.LIMIT).orderBy("Id DESC").execute();		
	}

}
