/*
 * Declares lookups of one stored search by id, by matching criteria, or the one to show.
 */
package com.valvitor.syvitro.app.search.repository;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;

public interface IRecentSearchesGetRepository {

	public OfferSearch get(int id);

	public OfferSearch get(OfferSearch offerSearch);
	
	OfferSearch getLastSearchToShow();

}
