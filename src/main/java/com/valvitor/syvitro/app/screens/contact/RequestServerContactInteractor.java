/*
 * Sends a contact request through the REST client's API service without blocking, then reports the
 * outcome to the bound presenter: true from Retrofit's success callback, false from its failure
 * callback. bindPresenter must be called before sendData, or both callbacks do nothing.
 */
package com.valvitor.syvitro.app.screens.contact;

import com.valvitor.syvitro.data.entities.request.parameters.ContactFormRequestData;
import com.valvitor.syvitro.domain.RestClient;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RequestServerContactInteractor implements MVP.Interactor {

    private MVP.Presenter mPresenter;

    @Override
    public void bindPresenter(MVP.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void cancelTasks() {
    }

    @Override
    public void sendData(RestClient client, ContactFormRequestData requestData) {
        // The response body string is ignored; only success versus failure reaches the presenter.
        client.getApiService().sendContact(requestData, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                if(mPresenter != null) {
                    mPresenter.onRequestDone(true);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if(mPresenter != null) {
                    mPresenter.onRequestDone(false);
                }
            }
        });
    }
}
