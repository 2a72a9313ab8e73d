/*
 * Contracts for the alert list pages. Both presenters drive the same AlertListFragmentView, which
 * shows a list and a loading indicator. Each presenter has its own interactor, and each interactor
 * asks for one numbered page through a RestClient and is typed on the presenter that receives its
 * result.
 */
package com.valvitor.syvitro.app.screens.alertList.fragments;

import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseInteractor;
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseJavaPresenter;
import com.valvitor.syvitro.data.entities.Alert;
import com.valvitor.syvitro.domain.RestClient;

import java.util.List;

/**
 * Contract of the alert list pages (my alerts, followed companies): view, presenters, interactors.
 */
public interface MVP {

    interface AlertListFragmentView {
        /**
         * The wildcard lets both presenters pass lists of Alert or of one of its subtypes.
         */
        void populateAlerts(List<? extends Alert> data);

        void setLoadingVisibility(boolean show);
    }

    interface MyAlertListPresenter extends BaseJavaPresenter<AlertListFragmentView> {
        void updateAlerts(List<Alert> dataList);

        /**
         * The total is a boxed Integer, so it may arrive as null.
         */
        void onMyAlertsRetrieved(List<Alert> data, Integer total);
    }

    interface CompanyAlertListPresenter extends BaseJavaPresenter<AlertListFragmentView> {
        /**
         * Takes the same wildcard list as populateAlerts, so the data can be passed to the view as
         * it is.
         */
        void onCompanyAlertsRetrieved(List<? extends Alert> data, Integer total);
    }

    interface GetMyAlertsInteractor extends BaseInteractor<MyAlertListPresenter> {
        void getAlerts(RestClient restClient, int page);
    }

    interface GetCompanyAlertsInteractor extends BaseInteractor<CompanyAlertListPresenter> {
        void getAlerts(RestClient restClient, int page);
    }
}
