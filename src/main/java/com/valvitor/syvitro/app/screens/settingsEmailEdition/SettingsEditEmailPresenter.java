/*
 * Checks a requested email's format, forwards valid ones to the interactor and relays the server
 * outcome back to the view. onViewCreated must come first, because it stores the view and creates
 * and binds the interactor. onDestroy clears the view, so later results are dropped.
 */
package com.valvitor.syvitro.app.screens.settingsEmailEdition;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.domain.RestClient;

public class SettingsEditEmailPresenter implements MVP.Presenter{

    private MVP.View mView;
    private MVP.ModifyEmailInteractor mModifyInteractor;


    @Override
    public void onViewCreated(MVP.View view) {
        mView = view;
        initInteractors();
    }

    @Override
    public void onDestroy() {
        mView = null;
    }

    @Override
    public void initInteractors(){
        mModifyInteractor = new ModifyEmailInteractorImpl();
        mModifyInteractor.bindPresenter(this);
    }

    @Override
    public void modifyEmail(RestClient restClient, String newEmail, int viewId) {

        // An invalid address never reaches the network; the view marks the field identified by
        // viewId.
        if(!StringUtils.isEmailValid(newEmail)){
            if(mView != null){
                mView.onEmailValidationFailed(viewId);
            }
        }
        else{
            if(mModifyInteractor != null){
                mModifyInteractor.sendNewEmail(restClient, newEmail);
            }
        }

    }

    @Override
    public void onEmailChangeRequested(boolean success, int errorMessage, String newEmail) {
        // Passes the outcome through unchanged, but only while a view is still attached.
        if(mView != null) mView.onEmailModified(success, errorMessage, newEmail);
    }

}
