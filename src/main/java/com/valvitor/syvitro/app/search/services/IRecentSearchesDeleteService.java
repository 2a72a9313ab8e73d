/*
 * Declares removal of stored recent searches: below an id, by one id, or all.
 */
package com.valvitor.syvitro.app.search.services;

public interface IRecentSearchesDeleteService {
    void deleteLessThan(long idBaseline);

    void delete(long id);

    void delete();
}
