/*
 * Fetches the competitors report for one application through the Retrofit callback API and passes
 * the result to the bound presenter. A null application id skips the network and reports null at
 * once. A failed request also reports null, so the presenter always gets one onReportRetrieved
 * call per getReport. Every path checks that a presenter is bound, so results that come back
 * without one are dropped.
 */
package com.valvitor.syvitro.app.screens.detail.reportFragment;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.data.entities.JobApplicationReport;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.RestClient;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class GetCompetitorsReportInteractorImpl implements MVP.GetCompetitorsReportInteractor, Callback<JobApplicationReport> {

    private MVP.CompetitorsReportFragmentPresenter mPresenter;

    @Override
    public void bindPresenter(MVP.CompetitorsReportFragmentPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void cancelTasks() {

    }

    @Override
    public void getReport(RestClient restClient, final String applyId) {
        // A null id cannot be requested, so the presenter gets null right away and can hide its
        // loading state.
        if (applyId == null) {
            if (mPresenter != null) {
                mPresenter.onReportRetrieved(null);
            }
        } else {
            retrieveReportFromServer(restClient, applyId);
        }
    }

    private void retrieveReportFromServer(RestClient restClient, final String applyId) {
        IAPIService apiService = restClient.getApiService();
        // The candidate id is read on each request, so it always uses the current setting.
        String candidateId = App.settingsService.getCandidateId();
        apiService.getCompetitorReport(candidateId, applyId, this);
    }

    @Override
    public void success(JobApplicationReport competitorsReport, Response response) {
        if (mPresenter != null) {
            mPresenter.onReportRetrieved(competitorsReport);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Failures are not passed on as errors; the presenter sees them the same way as a missing
        // report.
        if (mPresenter != null) {
            mPresenter.onReportRetrieved(null);
        }
    }
}
