/*
 * Declares the contract for the competitors report page. getData on the presenter and getReport on
 * the interactor take the same RestClient and application id, and onReportRetrieved is the
 * callback through which a report comes back to the presenter. The view has methods to fill in the
 * report, show the applicant total and toggle loading.
 */
package com.valvitor.syvitro.app.screens.detail.reportFragment;

import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseInteractor;
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseJavaPresenter;
import com.valvitor.syvitro.data.entities.JobApplicationReport;
import com.valvitor.syvitro.domain.RestClient;

/**
 * Contract of the competitors report page: view, presenter and report interactor.
 */
public interface MVP {

    interface View {
        void loadingVisibility(boolean visible);

        void populateReport(JobApplicationReport report);

        /**
         * The applicant total is a separate call from populateReport, so it can be set on its own.
         */
        void populateTotalAppliedCandidates(int total);
    }

    interface CompetitorsReportFragmentPresenter extends BaseJavaPresenter<View> {
        void getData(RestClient restClient, String applyId);

        void onReportRetrieved(JobApplicationReport report);
    }

    interface GetCompetitorsReportInteractor extends BaseInteractor<CompetitorsReportFragmentPresenter> {
        void getReport(RestClient restClient, String applyId);
    }
}
