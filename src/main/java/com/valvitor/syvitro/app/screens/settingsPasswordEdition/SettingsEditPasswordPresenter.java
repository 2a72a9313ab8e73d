/*
 * Hashes the current and new passwords with CryptoService, hands them to the interactor and relays
 * the outcome to the view while one is attached. onViewCreated must run first, because it stores
 * the view and creates and binds the interactor. onDestroy clears the view, so results arriving
 * later are dropped.
 */
package com.valvitor.syvitro.app.screens.settingsPasswordEdition;

import com.valvitor.syvitro.crosscutting.services.CryptoService;
import com.valvitor.syvitro.domain.RestClient;

public class SettingsEditPasswordPresenter implements MVP.Presenter {

    private MVP.View mView;
    private MVP.ModifyPasswordInteractor mModifyInteractor;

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
    public void initInteractors() {
        mModifyInteractor = new ModifyPasswordInteractorImpl();
        mModifyInteractor.bindPresenter(this);
    }

    @Override
    public void modifyPassword(RestClient restClient, String currentPassword, String newPassword, int viewId) {
        // Both passwords go through the same computeHash call, so the request carries hashed
        // values rather than the typed text.
        String encryptedCurrentPassWord = CryptoService.computeHash(currentPassword);
        String encryptedNewPassword = CryptoService.computeHash(newPassword);

        if(mModifyInteractor != null){
            mModifyInteractor.sendNewPassword(restClient, encryptedCurrentPassWord, encryptedNewPassword);
        }
    }

    @Override
    public void onPasswordChangeRequested(boolean success, int errorMessage) {
        // Passes success and the error resource straight to the view, only while it is still
        // attached.
        if(mView != null) mView.onPasswordModified(success, errorMessage);
    }
}
