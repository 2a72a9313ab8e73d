/*
 * Declares the contract for changing the account e-mail. The presenter can report a failed
 * validation on the field given by viewId, or send the address through the interactor. The
 * outcome, an int error message and the new address are then passed back to the view.
 */
package com.valvitor.syvitro.app.screens.settingsEmailEdition;

import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseInteractor;
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseJavaPresenter;
import com.valvitor.syvitro.domain.RestClient;

/**
 * Contract of the e-mail change screen.
 */
public interface MVP {

    interface View {
        void onEmailValidationFailed(int viewId);

        void onEmailModified(boolean success, int errorMessage, String newEmail);
    }

    interface Presenter extends BaseJavaPresenter<View> {
        void modifyEmail(RestClient restClient, String newEmail, int viewId);

        void onEmailChangeRequested(boolean success, int errorMessage, String newEmail);
    }

    interface ModifyEmailInteractor extends BaseInteractor<Presenter> {
        void sendNewEmail(RestClient restClient, String newEmail);
    }
}
