/*
 * Starts a listing of matched job ids by copying the pagination parameters into the data-layer
 * form that the matches service takes.
 */
package com.valvitor.syvitro.app.services;

import com.valvitor.syvitro.domain.entities.IPaginationParams;
import com.valvitor.syvitro.domain.entities.SearchParamsMatches;
import com.valvitor.syvitro.domain.services.IMatchesService;
import com.valvitor.syvitro.domain.services.MatchesService;

public class JobDetailPaginationFromMatchesService implements IJobDetailPaginationFromMatchesService {
    IMatchesService matchesService;

    public JobDetailPaginationFromMatchesService() {
        this.matchesService = new MatchesService();
    }

    @Override
    public void getIds(IPaginationParams searchParams) {
        // The parameters must be the domain SearchParamsMatches; any other type fails this cast
        // with ClassCastException.
        SearchParamsMatches params = (SearchParamsMatches) searchParams;
        // The matches service takes the data-layer copy of the parameters.
        com.valvitor.syvitro.data.entities.SearchParamsMatches matchesParams =
                new com.valvitor.syvitro.data.entities.SearchParamsMatches()
                        .withCandidateId(params.getCandidateId())
                        .withAlertId(params.getAlertId());
        // Candidate id, alert id, page, page size, notification id and the
        // launched-from-notification flag are each copied; a field left out here would not reach
        // the matches service.
        matchesParams.setPage(params.getPage());
        matchesParams.setItemsPerPage(params.getItemsPerPage());
        matchesParams.setNotificationId(params.getNotificationId());
        matchesParams.setLaunchedFromNotification(params.isLaunchedFromNotification());
        matchesService.getIds(matchesParams);
    }
}
