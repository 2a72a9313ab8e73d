/*
 * Turns match search parameters and match actions into REST calls on an API service fetched from
 * App.restClient for each request. List and getIds share one path: getMatchesList validates the
 * parameters, then tryGetMatches picks between the notification and normal endpoints, and the two
 * differ only in the callback that receives the response. discardMatch and viewedMatch check their
 * credentials with isValidToView and send the candidate, alert and job ids. Invalid input is only
 * logged, so no request is sent and no callback fires.
 */
package com.valvitor.syvitro.domain.services;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.data.entities.SearchParamsMatches;
import com.valvitor.syvitro.data.entities.request.parameters.MatchesActionsCredentials;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.services.callbacks.IMatchDiscardedCallback;
import com.valvitor.syvitro.domain.services.callbacks.IMatchViewedCallback;
import com.valvitor.syvitro.domain.services.callbacks.IMatchesIdsLoadedCallback;
import com.valvitor.syvitro.domain.services.callbacks.IMatchesLoadedCallback;
import com.valvitor.syvitro.domain.services.callbacks.MatchDiscardedCallback;
import com.valvitor.syvitro.domain.services.callbacks.MatchViewedCallback;
import com.valvitor.syvitro.domain.services.callbacks.MatchesIdsLoadedCallback;
import com.valvitor.syvitro.domain.services.callbacks.MatchesLoadedCallback;

import retrofit.Callback;

/**
 * Sends match list, discard and viewed requests; list results are handled by the callback objects
 * built in the constructor, each discard or viewed request by a callback of its own.
 */
public class MatchesService implements IMatchesService, ILoggable {
    public static final String TAG = MatchesService.class.getSimpleName();

    /**
     * Every List call reports through this one instance, while getIds reports through the ids
     * callback below.
     */
    private IMatchesLoadedCallback matchesLoadedCallback;
    private IMatchesIdsLoadedCallback matchesIdsLoadedCallback;
    /**
     * Reassigned on each discardMatch call, so it refers to the callback of the latest discard
     * request.
     */
    private IMatchDiscardedCallback matchDiscardedCallback;
    private IMatchViewedCallback matchViewedCallback;

    public MatchesService() {

        matchesLoadedCallback = new MatchesLoadedCallback();
        matchesIdsLoadedCallback = new MatchesIdsLoadedCallback();
        matchDiscardedCallback = new MatchDiscardedCallback();
        matchViewedCallback = new MatchViewedCallback();
    }

    @Override
    public void List(SearchParamsMatches searchParamsMatches) {
        getMatchesList(searchParamsMatches, "List", matchesLoadedCallback);
    }

    @Override
    public void getIds(SearchParamsMatches searchParamsMatches) {
        getMatchesList(searchParamsMatches, "getIds", matchesIdsLoadedCallback);
    }

    /**
     * A null parameter object is logged as the text null via String.valueOf rather than throwing,
     * and the method name is prefixed to the log message to tell List from getIds.
     */
    private void getMatchesList(SearchParamsMatches searchParamsMatches, String method, Callback callback) {
        if (searchParamsMatches != null && searchParamsMatches.isValid()) {
            tryGetMatches(searchParamsMatches, callback);
        } else {
            log.i(getClass().getSimpleName(), method + "::Credentials not valid", String.valueOf(searchParamsMatches));
        }
    }

    /**
     * Both branches send candidate, alert, page and items per page, and the notification branch
     * adds the notification id.
     */
    private void tryGetMatches(SearchParamsMatches searchParamsMatches, Callback callback) {
        IAPIService apiService = App.restClient.getApiService();

        // The notification branch passes the caller's callback, as the normal branch does.
        if (searchParamsMatches.isLaunchedFromNotification()) {
            apiService.getMatchesList_Notification(
                    searchParamsMatches.getCandidateId(),
                    searchParamsMatches.getAlertId(),
                    searchParamsMatches.getPage(),
                    searchParamsMatches.getItemsPerPage(),
                    searchParamsMatches.getNotificationId(),
                    callback);
        } else {
            apiService.getMatchesList(searchParamsMatches.getCandidateId(),
                    searchParamsMatches.getAlertId(),
                    searchParamsMatches.getPage(), searchParamsMatches.getItemsPerPage(), callback);
        }
    }

    @Override
    public void discardMatch(MatchesActionsCredentials matchesActionsCredentials) {
        // The argument must be non-null, since isValidToView is called on it directly without the
        // null guard that getMatchesList has.
        if (matchesActionsCredentials.isValidToView()) {
            // Each request gets its own callback, which keeps that request's position.
            matchDiscardedCallback = new MatchDiscardedCallback();
            // The position is set before the request is sent, so the callback already holds it
            // whenever the response arrives.
            matchDiscardedCallback.setPosition(matchesActionsCredentials.position);
            IAPIService apiService = App.restClient.getApiService();
            apiService.discardMatch(matchesActionsCredentials.candidateId, matchesActionsCredentials.alertId,
                    matchesActionsCredentials.jobId, matchDiscardedCallback);
        } else {
            log.i(getClass(), "discardMatch::Credentials not valid", matchesActionsCredentials.toString());
        }
    }

    @Override
    public void viewedMatch(MatchesActionsCredentials matchesActionsCredentials) {
        if (matchesActionsCredentials.isValidToView()) {
            // Mirrors discardMatch: a new callback per request carrying the item position, then
            // the viewed endpoint with the same three ids.
            matchViewedCallback = new MatchViewedCallback();
            matchViewedCallback.setPosition(matchesActionsCredentials.position);
            IAPIService apiService = App.restClient.getApiService();
            apiService.viewedMatch(matchesActionsCredentials.candidateId, matchesActionsCredentials.alertId,
                    matchesActionsCredentials.jobId, matchViewedCallback);
        } else {
            log.i(getClass(), "viewedMatch::Credentials not valid", matchesActionsCredentials.toString());
        }
    }
}
