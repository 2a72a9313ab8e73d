/*
 * Declares the contract for changing the account password. modifyPassword takes the current and
 * new passwords plus the id of the field to flag when validation fails. The interactor sends both
 * passwords, and a success flag with an error message resource comes back through
 * onPasswordChangeRequested to onPasswordModified.
 */
package com.valvitor.syvitro.app.screens.settingsPasswordEdition;

import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseInteractor;
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseJavaPresenter;
import com.valvitor.syvitro.domain.RestClient;

/**
 * Contract of the password change screen.
 */
public interface MVP {

    interface View {
        void onPasswordModified(boolean success, int errorMessageRes);

        void onPasswordValidationFailed(int viewId);
    }

    interface Presenter extends BaseJavaPresenter<View> {
        void modifyPassword(RestClient restClient, String currentPassword, String newPassword, int viewId);

        void onPasswordChangeRequested(boolean success, int errorMessage);
    }

    interface ModifyPasswordInteractor extends BaseInteractor<Presenter> {
        void sendNewPassword(RestClient restClient, String currentPassword, String newPassword);
    }
}
