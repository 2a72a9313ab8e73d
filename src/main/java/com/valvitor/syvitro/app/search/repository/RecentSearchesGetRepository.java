/*
 * Reads single stored searches with ActiveAndroid Select queries.
 */
package com.valvitor.syvitro.app.search.repository;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

public class RecentSearchesGetRepository implements IRecentSearchesGetRepository {
	@Override
	public OfferSearch getLastSearchToShow() {
		// Rows are sorted newest Id first and four are skipped, giving the fifth newest. That is
		// the last of the LIMIT rows that list() returns when at least five exist.
		return new Select().from(OfferSearch.class).orderBy("Id DESC").limit(1).offset(4).executeSingle();
	}	
	@Override
	public OfferSearch get(int id) {
		return new Select().from(OfferSearch.class).where("Id = ?", id).executeSingle();
	}
	@Override
	public OfferSearch get(OfferSearch offerSearch) {
		// Finds one stored search with the same criteria as the argument, as used for matching a
		// search against stored ones.
		From fromSearch = new Select().from(OfferSearch.class);
		addWhere(fromSearch, offerSearch); 
		return (OfferSearch) fromSearch.executeSingle();
	}	
	
	private void addWhere(From fromSearch, OfferSearch offerSearch) {
		fromSearch.where("searchText = ?", getParsedString(offerSearch.getSearchText()));
		fromSearch.where("locationId = ?", offerSearch.getLocationId());
		fromSearch.where("categoryId = ?", offerSearch.getCategoryId());
		fromSearch.where("cityId = ?", offerSearch.getCityId());
		fromSearch.where("salaryId = ?", offerSearch.getSalaryId());				
	}
	
	/**
	 * Text that ValidationParams treats as empty is compared as the empty string.
	 */
	private String getParsedString(String parameter) {
		return ValidationParams.isEmptyString(parameter) ? "" : parameter;
	}
	
}
