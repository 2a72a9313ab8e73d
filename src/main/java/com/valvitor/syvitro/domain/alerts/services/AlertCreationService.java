/*
 * Sends alert-creation requests to the REST API and reports results as events. The validated path
 * builds its request from the parameters' search fields, sends it asynchronously with the
 * AlertCreationCallback given to the base class, and posts AlertMissingFilterErrorEvent instead
 * when validation fails. The job-offer path uses an RxJava call and posts AlertCreatedEvent
 * itself. A third method serializes an OfferSearch and hands the result to a callback supplied by
 * the caller. All three methods that return Void return null, because results travel only through
 * events or callbacks.
 */
package com.valvitor.syvitro.domain.alerts.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.crosscutting.jsonSerializers.AlertCreationSerializer;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.ISearchParams;
import com.valvitor.syvitro.data.entities.request.parameters.AlertCreationRequestParameters;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.alerts.callbacks.AlertCreationCallback;
import com.valvitor.syvitro.domain.events.AlertCreatedEvent;
import com.valvitor.syvitro.domain.events.AlertMissingFilterErrorEvent;
import com.valvitor.syvitro.domain.services.BaseService;

import retrofit.Callback;

public class AlertCreationService extends BaseService<Void, AlertCreationRequestParameters>
								  implements IAlertCreationService {
    public AlertCreationService() {
        super(new AlertCreationCallback());
    }

	@Override
	public Void call(AlertCreationRequestParameters parameters) {

		// Nothing is sent unless every required id, name, email and search filter passes; the
		// caller then gets only the missing-filter event.
		if (isValidParametersOnCreateAlert(parameters)) {
            IAPIService apiService = App.restClient.getApiService();
			// this.callback is the AlertCreationCallback passed to super in the constructor, so
			// the reply arrives as an AlertCreatedEvent.
			apiService.createAlert(parameters.userId, parameters.candidateId,
                                   parameters.searchParams.getCategoryIds(), parameters.searchParams.getLocationIds(),
                                   parameters.searchParams.getCityIds(), parameters.searchParams.getSalaryIds(),
                                   parameters.searchParams.getQuery(), parameters.userContactName, parameters.email, this.callback);
		} else {
			eventBus.post(new AlertMissingFilterErrorEvent());
		}

		return null;
	}

	/**
	 * No validation here and no event posted; the caller's callback receives the raw result of the
	 * serialized search.
	 */
	public void createAlert(OfferSearch offerSearch, Callback<String> callback) {
		IAPIService apiService = App.restClient.getApiService();
		apiService.createAlert(new AlertCreationSerializer().parseOfferSearch(offerSearch), callback);
	}

	@Override
	public Void callFromJobOffer(AlertCreationRequestParameters parameters) {
		// The request runs on the io scheduler and the event is posted on the Android main thread.
		// A failure posts the HTTP status when it is a RetrofitError with a response, else 500, so
		// a network error with no response posts 500.
		App.restClient.getApiService().createAlert(parameters.userId, parameters.candidateId, parameters.userContactName, parameters.jobOfferId)
				.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(r -> eventBus.post(new AlertCreatedEvent(r.getStatus())),
						e -> eventBus.post(new AlertCreatedEvent(e instanceof retrofit.RetrofitError && ((retrofit.RetrofitError) e).getResponse() != null ? ((retrofit.RetrofitError) e).getResponse().getStatus() : 500)));

		return null;
	}

	/**
	 * Requires non-null parameters and search, non-empty userId, userContactName, email and
	 * candidateId, and a search accepted by isSearchValid.
	 */
	private boolean isValidParametersOnCreateAlert(AlertCreationRequestParameters alertCreationRequestParameters) {
		return (alertCreationRequestParameters != null &&
				alertCreationRequestParameters.searchParams != null &&
				!ValidationParams.isEmptyString(alertCreationRequestParameters.userId) &&
				!ValidationParams.isEmptyString(alertCreationRequestParameters.userContactName) &&
				!ValidationParams.isEmptyString(alertCreationRequestParameters.email) &&
				!ValidationParams.isEmptyString(alertCreationRequestParameters.candidateId) &&
				isSearchValid(alertCreationRequestParameters.searchParams));
	}

    /**
     * City and salary ids must pass isGreaterOrEqualThanZero and location ids isGreaterThanZero.
     * The search also needs categories passing isGreaterThanZero or a non-empty query, so a search
     * with no categories still passes when its query is "nurse".
     */
    private boolean isSearchValid(ISearchParams searchParams) {
        return (searchParams != null &&
                ValidationParams.isGreaterOrEqualThanZero(searchParams.getCityIds()) &&
                ValidationParams.isGreaterOrEqualThanZero(searchParams.getSalaryIds()) &&
                ValidationParams.isGreaterThanZero(searchParams.getLocationIds()) &&
                (
                        ValidationParams.isGreaterThanZero(searchParams.getCategoryIds()) ||
                        !ValidationParams.isEmptyString(searchParams.getQuery())
                )
               );
    }
}
