/*
 * Alert-creation service contract that adds a second entry point, creation from a job offer, to
 * the base call.
 */
package com.valvitor.syvitro.domain.alerts.services;

import com.valvitor.syvitro.data.entities.request.parameters.AlertCreationRequestParameters;
import com.valvitor.syvitro.domain.kpi.services.IBaseService;

public interface IAlertCreationService extends IBaseService<Void, AlertCreationRequestParameters> {

	/**
	 * Reports its result through events; the value returned is Void.
	 */
	Void callFromJobOffer(AlertCreationRequestParameters parameters);

}
