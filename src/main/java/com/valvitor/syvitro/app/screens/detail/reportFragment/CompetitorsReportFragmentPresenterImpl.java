/*
 * Connects the report fragment's view to the interactor that fetches the report. onViewCreated
 * must come before getData, because the interactor is created there. getData shows the loading
 * indicator, and when the report arrives the presenter hides it, passes the report on and adds up
 * the applied totals. onDestroy clears the view, so a response that arrives late changes nothing
 * on screen.
 */
package com.valvitor.syvitro.app.screens.detail.reportFragment;

import com.valvitor.syvitro.data.entities.JobApplicationReport;
import com.valvitor.syvitro.domain.RestClient;

class CompetitorsReportFragmentPresenterImpl implements MVP.CompetitorsReportFragmentPresenter {

    private MVP.View mView;
    private MVP.GetCompetitorsReportInteractor mGetReportInteractor;

    @Override
    public void onViewCreated(MVP.View view) {
        mView = view;
        initInteractors();
    }

    @Override
    public void onDestroy() {
        mView = null;
        if (mGetReportInteractor != null) {
            mGetReportInteractor.cancelTasks();
        }
    }

    @Override
    public void initInteractors() {
        mGetReportInteractor = new GetCompetitorsReportInteractorImpl();
        mGetReportInteractor.bindPresenter(this);
    }

    @Override
    public void getData(RestClient restClient, String applyId) {
        // Only the loading indicator depends on the view; the request goes out even when no view
        // is attached.
        if (mView != null) {
            mView.loadingVisibility(true);
        }
        mGetReportInteractor.getReport(restClient, applyId);
    }

    @Override
    public void onReportRetrieved(JobApplicationReport report) {
        if (mView != null) {
            mView.loadingVisibility(false);
            mView.populateReport(report);
            mView.populateTotalAppliedCandidates(getTotalCandidates(report));
        }
    }

    /**
     * Sums every per-status count, so {3, 5} gives 8; a null report gives 0.
     */
    private int getTotalCandidates(JobApplicationReport report) {
        int totalApplication = 0;
        if (report != null) {
            for (int totalCandidate : report.getTotalAppliedByStatus().values()) {
                totalApplication += totalCandidate;
            }
        }
        return totalApplication;
    }
}
