/*
 * Event carrying one flag telling whether an alert should be created.
 */
package com.valvitor.syvitro.app.events;

public class CreateAlertFromJobOfferEvent {
    public boolean createAlert;

    public CreateAlertFromJobOfferEvent(boolean createAlert) {
        this.createAlert = createAlert;
    }
}
