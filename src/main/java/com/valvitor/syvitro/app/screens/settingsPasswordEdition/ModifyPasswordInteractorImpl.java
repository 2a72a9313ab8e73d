/*
 * Sends a password-change request for the current user through Retrofit and reports the outcome to
 * the bound presenter. The presenter hashes both passwords before they arrive here. The user id is
 * packed with them, and the portal id is sent as a separate argument. Success and failure each end
 * in one onPasswordChangeRequested call, which is dropped if no presenter is bound.
 */
package com.valvitor.syvitro.app.screens.settingsPasswordEdition;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.enums.ErrorCodes;
import com.valvitor.syvitro.data.entities.request.parameters.PasswordUpdateRequestData;
import com.valvitor.syvitro.domain.RestClient;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ModifyPasswordInteractorImpl implements MVP.ModifyPasswordInteractor {

    private MVP.Presenter mPresenter;

    @Override
    public void bindPresenter(MVP.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void cancelTasks() {
    }

    @Override
    public void sendNewPassword(RestClient restClient, String currentPassword, String newPassword) {
        String userId = App.settingsService.getUserId();
        int portalId = App.settingsService.getPortalId();
        PasswordUpdateRequestData requestData = new PasswordUpdateRequestData(userId,currentPassword,newPassword);

        restClient.getApiService().updatePassword(requestData,portalId, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                if(mPresenter != null){
                    // 0 is passed as the error resource because the view reads it only on failure.
                    mPresenter.onPasswordChangeRequested(true,0);
                }
            }

            @Override
            public void failure(RetrofitError error) {

                if(mPresenter != null){
                    // ErrorCodes.Password turns the error into a string resource id. The view
                    // shows it both on the current-password field and in a snackbar.
                    int errorMessage= ErrorCodes.Password.getMessageForError(error);
                    mPresenter.onPasswordChangeRequested(false,errorMessage);
                }
            }
        });
    }
}
