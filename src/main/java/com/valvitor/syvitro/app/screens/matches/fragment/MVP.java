/*
 * Declares the contract for the matches list. The interactor fetches one page of matches for an
 * alert id and a notification id through a RestClient. The presenter's onMatchesRetrieved is the
 * callback for the paginated result, and the view has methods to show it and toggle a loading
 * indicator.
 */
package com.valvitor.syvitro.app.screens.matches.fragment;

import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseInteractor;
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseJavaPresenter;
import com.valvitor.syvitro.data.entities.response.OffersPaginatedListResult;
import com.valvitor.syvitro.domain.RestClient;

/**
 * Contract of the matches list page: view, presenter and matches interactor.
 */
public interface MVP {

    interface MatchesListView {
        void populateMatches(OffersPaginatedListResult matches);

        void setLoadingVisibility(boolean show);
    }

    interface MatchesListPresenter extends BaseJavaPresenter<MatchesListView> {
        void onMatchesRetrieved(OffersPaginatedListResult matches);
    }

    interface GetMatchesInteractor extends BaseInteractor<MatchesListPresenter> {
        void getMatches(RestClient restClient, int page, String alertId, String notificationId);
    }
}
