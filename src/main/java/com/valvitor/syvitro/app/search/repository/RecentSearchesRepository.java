/*
 * Exposes stored search operations through one object. The constructor creates one specialised
 * repository each for delete, save, get, list and count, and every method forwards to exactly one
 * of them. LIMIT is shared with RecentSearchesListRepository to cap how many searches are listed.
 */
package com.valvitor.syvitro.app.search.repository;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;

import java.util.List;

public class RecentSearchesRepository implements IRecentSearchesRepository {

	/**
	 * Maximum number of searches returned by list().
	 */
	public static final int LIMIT = 5;
	private IRecentSearchesDeleteRepository recentSearchesDeleteRepository;
	private IRecentSearchesSaveRepository recentSearchesSaveRepository;
	private IRecentSearchesGetRepository recentSearchesGetRepository;
	private IRecentSearchesListRepository recentSearchesListRepository;
	private IRecentSearchesCountRepository recentSearchesCountRepository;

	public RecentSearchesRepository() {
		super();
		recentSearchesDeleteRepository = new RecentSearchesDeleteRepository();
		recentSearchesSaveRepository = new RecentSearchesSaveRepository();
		recentSearchesGetRepository = new RecentSearchesGetRepository();
		recentSearchesListRepository = new RecentSearchesListRepository();
		recentSearchesCountRepository = new RecentSearchesCountRepository();
	}

	@Override
	public void delete() {
		recentSearchesDeleteRepository.delete();
	}

	@Override
	public void delete(long id) {
		recentSearchesDeleteRepository.delete(id);
	}

	@Override
	public void deleteLessThan(long id) {
		recentSearchesDeleteRepository.deleteLessThan(id);
	}

	@Override
	public void save(OfferSearch offerSearch) {
		recentSearchesSaveRepository.save(offerSearch);
	}

	@Override
	public OfferSearch get(int id) {
		return recentSearchesGetRepository.get(id);
	}

	@Override
	public void updateLastSearch(long id, int newTotal) {
		// Updating the last search writes the given number into its totalNewJobs column.
		recentSearchesSaveRepository.updateNewJobs(id, newTotal);
	}

	@Override
	public OfferSearch get(OfferSearch offerSearch) {
		return recentSearchesGetRepository.get(offerSearch);

	}
	@Override
	public OfferSearch getLastSearchToShow() {
		// Returns the fifth newest search, the same row that ends the list() result when five
		// searches are stored.
		return recentSearchesGetRepository.getLastSearchToShow();
	}	

	@Override
	public int count(OfferSearch offerSearch) {
		return recentSearchesCountRepository.count(offerSearch);
	}
	@Override
	public List<OfferSearch> list() {
		return recentSearchesListRepository.list();
	}

}
