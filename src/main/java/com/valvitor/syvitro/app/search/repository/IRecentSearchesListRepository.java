/*
 * Declares listing of the recent stored searches.
 */
package com.valvitor.syvitro.app.search.repository;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;

import java.util.List;

public interface IRecentSearchesListRepository {
	public List<OfferSearch> list();

}
