/*
 * Marks the job-offer alert dialog as a dialog type of its own.
 */
package com.valvitor.syvitro.app.layout.dialog;

public interface ICreateAlertFromJobOfferDialog extends IDialog {
}
