/*
 * Turns the outcome of an alert-creation request into a single AlertCreatedEvent carrying a status
 * code, posted on the event bus for both success and failure.
 */
package com.valvitor.syvitro.domain.alerts.callbacks;

import com.valvitor.syvitro.domain.events.AlertCreatedEvent;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AlertCreationCallback extends BaseCallback<String> implements IAlertCreationCallback {

	public AlertCreationCallback() {
        super("AlertCreationService", "Call");
	}

	@Override
	public void success(String idAlert, Response response) {
        // Defaults to 200 when no response object is given; a null or empty id then forces 500
        // whatever the response said, so a 201 response with id "" posts 500.
        int status = 200;
        if(response != null) {
            status = response.getStatus();
        }
        if(idAlert == null || idAlert.length() <= 0) {
            status = 500;
        }
		eventBus.post(new AlertCreatedEvent( status ));
	}

	@Override
	public void failure(RetrofitError error) {
        super.failure(error);
        // The base class handles the error first, then its helper supplies the status to post.
        int status = getErrorStatus(error);
		eventBus.post(new AlertCreatedEvent( status ));
	}

}
