/*
 * Mediates between the contact screen and the network interactor. It validates the form input,
 * reporting each bad field to the view, and forwards a valid request to
 * RequestServerContactInteractor, later turning the boolean result into a success or failure
 * callback. onDestroy nulls the view reference, and every view call checks it, so results that
 * arrive after the screen is gone are dropped.
 */
package com.valvitor.syvitro.app.screens.contact;

import android.content.Context;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.app.entities.ItemDictionary;
import com.valvitor.syvitro.data.entities.request.parameters.ContactFormRequestData;
import com.valvitor.syvitro.domain.RestClient;

public class ContactPresenter implements MVP.Presenter {

    private MVP.View mView;

    private RequestServerContactInteractor mInteractor;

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
        // The interactor is bound back to this presenter so its network callbacks can reach
        // onRequestDone.
        mInteractor = new RequestServerContactInteractor();
        mInteractor.bindPresenter(this);
    }

    @Override
    public void requestToServer(Context context, ContactFormRequestData requestData) {
        if(mView != null) {
            mView.showLoadingDialog();
        }
        // The context is used only to obtain the shared RestClient; sending is asynchronous, and
        // the result returns through onRequestDone.
        RestClient client = RestClient.getInstance(context);
        mInteractor.sendData(client, requestData);
    }

    @Override
    public void onRequestDone(boolean result) {
        if(mView != null) {
            if (result) {
                mView.onRequestSuccess();
            } else {
                mView.onRequestFailure();
            }
            // The loading dialog is dismissed after the result callback, so a success or error
            // dialog is already requested when it closes.
            mView.dismissLoadingDialog();
        }
    }

    @Override
    public boolean validateData(String email, ItemDictionary subject, String message, boolean fromClaimCompany) {
        boolean isValidSubject = true;
        boolean isValidMessage = true;
        boolean isEmailValid = true;

        // All three checks run without short-circuiting so that every invalid field is reported in
        // one pass; an empty message plus a bad email raises both errors and returns false.
        if (message == null || message.isEmpty()) {
            isValidMessage = false;
            if(mView != null) {
                mView.noValidMessage();
            }
        }

        // In claim-company mode the subject is not required, because the request uses a fixed
        // subject.
        if (!fromClaimCompany && (subject == null || subject.getCode() == 0)) {
            isValidSubject = false;
            if(mView != null) {
                mView.noValidSubject();
            }
        }

        if (!StringUtils.isEmailValid(email)){
            isEmailValid = false;
            if(mView != null) {
                mView.noValidEmail();
            }
        }

        return isValidSubject && isValidMessage && isEmailValid;

    }


}
