package com.valvitor.syvitro.app.search.services;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;

import java.util.List;

/**
 * Declares listing every stored recent search as one list.
 */
public interface IRecentSearchesListService {
    List<OfferSearch> list();
}
