/*
 * Contract for deciding when to offer alert creation, recording a cancelled offer, and creating an
 * alert from a job offer.
 */
package com.valvitor.syvitro.app.alerts.services;

import com.valvitor.syvitro.data.entities.request.parameters.AlertCreationRequestParameters;

public interface IAlertService {
    boolean canShowCreateAlertDialog();

    public void cancelledCreateAlertDialog();
    void createFromJobOffer(AlertCreationRequestParameters parameters);
}
