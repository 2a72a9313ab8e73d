/*
 * Entry point for alert operations: create, delete, list and set notification frequency. Creation
 * is delegated to an AlertCreationService built in the constructor. Each other operation checks
 * its arguments, calls the REST API asynchronously, and posts one event from an anonymous
 * BaseCallback on success or failure. When a check fails, delete and list send nothing and post
 * nothing; notificationFrequency instead posts a failure event at once.
 */
package com.valvitor.syvitro.domain.alerts.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.data.entities.Alert;
import com.valvitor.syvitro.data.entities.request.parameters.AlertCreationRequestParameters;
import com.valvitor.syvitro.data.entities.request.parameters.AlertNotificationFrequencyParameters;
import com.valvitor.syvitro.domain.events.AlertListLoadedEvent;
import com.valvitor.syvitro.domain.events.NotificationFrequencyEvent;
import com.valvitor.syvitro.domain.results.PaginatedListResult;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.events.RemoveAlertEvent;
import com.valvitor.syvitro.domain.services.IAlertService;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AlertService implements IAlertService {

    private final static String TAG = AlertService.class.getSimpleName();

    /**
     * Assigned only inside delete; the other methods fetch the API service from App.restClient
     * directly.
     */
    private IAPIService apiService;

    final IAlertCreationService alertCreationService;

    public AlertService() {
        alertCreationService = new AlertCreationService();
    }

    @Override
    public void create(AlertCreationRequestParameters alertCreationRequestParameters) {
		alertCreationService.call(alertCreationRequestParameters);
    }

	@Override
	public void createFromJobOffer(AlertCreationRequestParameters parameters) {
		alertCreationService.callFromJobOffer(parameters);
	}

	@Override
	public void delete(final String candidateId, final long alertPosition, String alertId) {
		// On invalid input no request is made and no RemoveAlertEvent is posted.
		if (isValidParametersForDelete(candidateId, alertPosition, alertId)) {
			apiService = App.restClient.getApiService();
            // Both outcomes echo alertPosition back in the event, along with a success flag and
            // the server message; the failure path sends an empty message.
            apiService.deleteAlert(candidateId, alertId, new BaseCallback<String>(TAG, "deleteAlert()") {
				@Override
				public void success(String message, Response response) {
					eventBus.post(new RemoveAlertEvent(true, message, alertPosition));
				}

				@Override
				public void failure(RetrofitError error) {
                    super.failure(error);
                    eventBus.post(new RemoveAlertEvent(false, "",alertPosition));
				}
			});
		}
	}

	@Override
	public void findByCandidateId(String candidateId, int pageNumber, int maxNumberOfItems) {
		// Page numbers start at 1: a pageNumber of 0 or a maxNumberOfItems of 0 fails the check,
		// and no request or event follows.
		if (isValidParametersForLoadAlerts(candidateId, pageNumber, maxNumberOfItems)) {
			App.restClient.getApiService().getAlertsList(candidateId, pageNumber, maxNumberOfItems, new BaseCallback<PaginatedListResult<Alert>>(TAG, "findByCandidateId()") {
				@Override
				public void success(PaginatedListResult<Alert> result, Response response) {
					eventBus.post(new AlertListLoadedEvent(result));
				}

				@Override
				public void failure(RetrofitError error) {
					super.failure(error);
					// A failed page is posted as an empty result so the list stops waiting.
					eventBus.post(new AlertListLoadedEvent(null));
				}
			});
		}
	}

	@Override
	public void notificationFrequency(final AlertNotificationFrequencyParameters parameters) {
		// Invalid or null parameters post a failure event carrying the same, possibly null,
		// parameters, and no request is sent.
		if (parameters == null || !parameters.isCorrect()) {
			eventBus.post(new NotificationFrequencyEvent(false, parameters));
			return;
		}
		// The same parameters object is returned in the event for both outcomes so a subscriber
		// can match the result to its request.
		App.restClient.getApiService().notificationFrequency(parameters.candidateId, parameters.alertId, parameters.frequencyString, new BaseCallback<String>(TAG, "notificationFrequency()") {
			@Override
			public void success(String message, Response response) {
				eventBus.post(new NotificationFrequencyEvent(true, parameters));
			}

			@Override
			public void failure(RetrofitError error) {
				super.failure(error);
				eventBus.post(new NotificationFrequencyEvent(false, parameters));
			}
		});
	}

	/**
	 * Requires a non-empty candidateId and page number and page size both at least 1.
	 */
	private boolean isValidParametersForLoadAlerts(String candidateId, int pageNumber, int maxNumberOfitems) {
		return candidateId != null &&
			   candidateId.length() > 0 &&
			   pageNumber > 0 &&
			   maxNumberOfitems > 0;
	}

	/**
	 * Position 0 is allowed; both ids must be non-null and non-empty.
	 */
	private boolean isValidParametersForDelete(String candidateId, long alertPosition, String alertId) {
		return candidateId != null &&
			   candidateId.length() > 0 &&
			   alertPosition >= 0 &&
			   alertId != null &&
			   alertId.length() > 0;
	}

}
