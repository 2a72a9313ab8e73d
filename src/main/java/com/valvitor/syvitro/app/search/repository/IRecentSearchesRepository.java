/*
 * Combines count, delete, get, list and save operations on stored searches into one contract.
 */
package com.valvitor.syvitro.app.search.repository;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;

import java.util.List;

public interface IRecentSearchesRepository {
	public void delete(long id);
	public void deleteLessThan(long id);
	public void save(OfferSearch offerSearch);
	public OfferSearch get(int id);	
	public void updateLastSearch(long id,int newTotal);
	public OfferSearch get(OfferSearch offerSearch);
	public int count(OfferSearch offerSearch);
	public List<OfferSearch> list();
	public void delete();
	OfferSearch getLastSearchToShow();
}
