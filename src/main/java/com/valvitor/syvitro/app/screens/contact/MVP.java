/*
 * Contract of the contact screen. The presenter checks the email, the subject and the message, and
 * on each failure the view gets its own invalid callback. Valid data goes to the interactor's
 * sendData through requestToServer, and onRequestDone passes the result to the view's success or
 * failure callback while the loading dialog is shown and dismissed.
 */
package com.valvitor.syvitro.app.screens.contact;

import android.content.Context;

import com.valvitor.syvitro.app.entities.ItemDictionary;
import com.valvitor.syvitro.data.entities.request.parameters.ContactFormRequestData;
import com.valvitor.syvitro.domain.RestClient;
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseInteractor;
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseJavaPresenter;

/**
 * Contract of the contact screen.
 */
public interface MVP {

    interface View {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void onRequestSuccess();

        void onRequestFailure();

        void noValidEmail();

        void noValidSubject();

        void noValidMessage();
    }

    interface Presenter extends BaseJavaPresenter<View> {
        void requestToServer(Context context, ContactFormRequestData requestData);

        /**
         * A single boolean stands for success or failure of the request.
         */
        void onRequestDone(boolean result);

        /**
         * The subject is a dictionary entry, not text. fromClaimCompany marks the claim-company
         * variant of the form.
         */
        boolean validateData(String email, ItemDictionary subject, String message, boolean fromClaimCompany);
    }

    interface Interactor extends BaseInteractor<Presenter> {
        void sendData(RestClient client, ContactFormRequestData requestData);
    }
}
