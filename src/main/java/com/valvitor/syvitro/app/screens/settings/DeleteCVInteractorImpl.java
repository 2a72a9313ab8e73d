/*
 * Asks the API to delete the current candidate's CV, using the portal, user and candidate ids read
 * from App.settingsService. It reports the outcome to the bound presenter as a single boolean:
 * true from success and false from any Retrofit failure.
 */
package com.valvitor.syvitro.app.screens.settings;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.RestClient;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DeleteCVInteractorImpl implements MVP.DeleteCVInteractor {

    private MVP.Presenter mPresenter;

    @Override
    public void bindPresenter(MVP.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void cancelTasks() {

    }

    @Override
    public void deleteCV(RestClient restClient) {
        int portalId = App.settingsService.getPortalId();
        String userId = App.settingsService.getUserId();
        String candidateId = App.settingsService.getCandidateId();

        restClient.getApiService().deleteCV(portalId,userId,candidateId,new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                // Without a bound presenter the result is dropped and nothing else happens.
                if (mPresenter != null){
                    mPresenter.onUserCVDeletionRequested(true);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (mPresenter != null){
                    mPresenter.onUserCVDeletionRequested(false);
                }
            }
        });
    }
}
