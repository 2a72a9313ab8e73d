/*
 * Sends an email-change request for the current user and reports the outcome to a bound presenter.
 * The user id, candidate id and portal id come from the app-wide settings service, and the request
 * runs asynchronously through a Retrofit callback. Success and failure each end in one
 * onEmailChangeRequested call, so bindPresenter must run before sendNewEmail or the outcome is
 * dropped.
 */
package com.valvitor.syvitro.app.screens.settingsEmailEdition;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.enums.ErrorCodes;
import com.valvitor.syvitro.data.entities.request.parameters.EmailUpdateRequestData;
import com.valvitor.syvitro.domain.RestClient;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ModifyEmailInteractorImpl implements MVP.ModifyEmailInteractor {

    /**
     * Set by bindPresenter; the null checks in both callbacks discard a response that arrives with
     * no presenter bound.
     */
    private MVP.Presenter mPresenter;

    @Override
    public void bindPresenter(MVP.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void cancelTasks() {
    }

    @Override
    public void sendNewEmail(RestClient restClient, final String newEmail) {
        String userId = App.settingsService.getUserId();
        String candidateId = App.settingsService.getCandidateId();
        int portalId = App.settingsService.getPortalId();
        EmailUpdateRequestData requestData = new EmailUpdateRequestData(userId,candidateId,newEmail);
        restClient.getApiService().updateEmail(requestData,portalId, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                if(mPresenter != null){
                   // 0 is passed as the error message because the view reads it only when success
                   // is false.
                   mPresenter.onEmailChangeRequested(true,0, newEmail);
                }
            }

            @Override
            public void failure(RetrofitError error) {

                if(mPresenter != null){
                    // ErrorCodes.Email turns the Retrofit error into a string resource id, which
                    // the view shows in a snackbar.
                    int errorMessage= ErrorCodes.Email.getMessageForError(error);
                    mPresenter.onEmailChangeRequested(false,errorMessage, newEmail);
                }
            }
        });
    }
}
