/*
 * Declares removal of stored searches: by id, below an id, or all at once.
 */
package com.valvitor.syvitro.app.search.repository;

public interface IRecentSearchesDeleteRepository {
	public void delete(long id);
	public void deleteLessThan(long id);
	public void delete();
}
