package com.valvitor.syvitro.domain.services;

import com.valvitor.syvitro.data.entities.SearchParamsMatches;
import com.valvitor.syvitro.data.entities.request.parameters.MatchesActionsCredentials;

/**
 * Contract for matches: listing them, or fetching only their ids, by search parameters, and
 * marking one as discarded or viewed using action credentials.
 */
public interface IMatchesService {

    void List(SearchParamsMatches parameters);

    void discardMatch(MatchesActionsCredentials parameters);

    void viewedMatch(MatchesActionsCredentials parameters);

    void getIds(SearchParamsMatches parameters);
}
