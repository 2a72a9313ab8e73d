/*
 * Groups the contracts of the alerts screen as nested interfaces. The view receives list states
 * through one setter for each state and gets notified about alert creation, paging and refreshed
 * rows. The presenter holds the current status, page and total, and it has a createAlert that
 * takes the same arguments as the interactor's create. The interactor is typed on this presenter.
 * The presenter's onAlertCreated takes an alert and a RetrofitError together, while the view has
 * separate success and failure callbacks.
 */
package com.valvitor.syvitro.app.screens.alertList;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.crosscutting.annotation.ListStatus;
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseInteractor;
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseJavaPresenter;
import com.valvitor.syvitro.data.entities.Alert;
import com.valvitor.syvitro.domain.RestClient;
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters;

import retrofit.RetrofitError;

/**
 * Contract of the alerts screen: view, presenter and alert creation interactor.
 */
public interface MVP {

    interface View {
        void notifyStatusToAdapter(ListStatus status);

        void setStatusInit();

        void setStatusNotLogged();

        void setStatusNoData();

        void setStatusWithData();

        void setStatusEdit();

        void onAlertCreated(Alert alert);

        void onAlertCreationFailed(RetrofitError error);

        /**
         * Takes a position, like changePage and notifyRefreshAtPosition take theirs.
         */
        void updateVisibility(int position);

        void updateFilterVisibility();

        /**
         * Returns a boxed Boolean, so an implementation may return null.
         */
        Boolean removeDataFromAdapter();

        void changePage(int page);

        void notifyRefreshAtPosition(int position);
    }

    interface AlertListActivityPresenter extends BaseJavaPresenter<View> {
        /**
         * notifyAdapter chooses whether the status also reaches the view's notifyStatusToAdapter.
         */
        void setStatus(ListStatus status, boolean notifyAdapter);

        void createAlert(OfferSearch offerSearch, RestClient restClient);

        /**
         * One callback carries both outcomes, the created alert and the error.
         */
        void onAlertCreated(Alert alert, RetrofitError error);

        void onPageSelected(int position);

        void checkStatus();

        void setTotalData(int totalData);

        ListStatus getCurrentStatus();

        int getCurrentPage();

        boolean isFollowEnabled();

        /**
         * Has the same parameters as setStatus. Both exist in the contract.
         */
        void switchStatus(ListStatus status, boolean notifyAdapter);

        void onClick(Integer id);

        /**
         * Returns a boolean for each incoming notification's parameters.
         */
        boolean onNewNotification(NotificationParameters params);
    }

    interface CreateAlertInteractor extends BaseInteractor<AlertListActivityPresenter> {
        void create(OfferSearch offerSearch, RestClient restClient);
    }
}
