/*
 * Counts stored searches whose criteria equal those of a given search.
 */
package com.valvitor.syvitro.app.search.repository;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

import java.util.List;

public class RecentSearchesCountRepository implements IRecentSearchesCountRepository {

	@Override
	public int count(OfferSearch offerSearch) {
		// The matching rows are fetched and counted in memory, so the result is the size of the
		// returned list.
		From fromSearch = new Select().from(OfferSearch.class);
		addWhere(fromSearch, offerSearch); 
		List<OfferSearch> searches = fromSearch.execute();
		return searches.size();
	}	
	
	/**
	 * Filters on the same five criteria that RecentSearchesGetRepository uses.
	 */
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
