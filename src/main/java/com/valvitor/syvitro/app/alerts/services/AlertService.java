/*
 * Throttles the offer to create an alert after applying: a counter of suppressed offers is
 * compared with a threshold, and each refusal bumps the counter. Both values are read at
 * construction from SharedPreferences or SettingsService, but every write goes through
 * App.settingsService. Cancelling the dialog restarts the count with a stored interval. Creating
 * an alert zeroes both values before delegating to the domain alert service.
 */
package com.valvitor.syvitro.app.alerts.services;

import android.content.SharedPreferences;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;
import com.valvitor.syvitro.data.entities.request.parameters.AlertCreationRequestParameters;

public class AlertService implements IAlertService {

    private int numberNonShowedDialogBecauseAvoidSpam  = 0;
    private int numberOfAppliesToShowAlertCreationDialog = 0;

    protected final com.valvitor.syvitro.domain.services.IAlertService alertDomainService;

    {
        this.alertDomainService = new com.valvitor.syvitro.domain.alerts.services.AlertService();
    }

    public AlertService(SharedPreferences sharedPreferences) {
        numberNonShowedDialogBecauseAvoidSpam = sharedPreferences.getInt("number_non_showed_create_alert_dialog_to_avoid_spam", 0);
        numberOfAppliesToShowAlertCreationDialog = sharedPreferences.getInt("number_applies_to_show_alert_creation_dialog", 0);
    }

    public AlertService(SettingsService settingsService) {
        initialize(settingsService);
    }

    private void initialize(SettingsService settingsService) {
        numberNonShowedDialogBecauseAvoidSpam = settingsService.getStoredParamInt("number_non_showed_create_alert_dialog_to_avoid_spam");
        numberOfAppliesToShowAlertCreationDialog = settingsService.getStoredParamInt("number_applies_to_show_alert_creation_dialog");
    }

    /**
     * Decide if a apply is able to show the create alert dialog, or not
     * @return if the show dialog must be showed
     */
    @Override
    public boolean canShowCreateAlertDialog() {
        boolean canShow = false;
        // Example: after a cancel that stores an interval of 3, calls one to three return false
        // while the counter climbs from 0 to 3, and the fourth returns true. A true result leaves
        // the counter alone, so later calls keep returning true until a cancel or a create. With
        // both values at 0 the dialog shows at once.
        if (numberNonShowedDialogBecauseAvoidSpam >= numberOfAppliesToShowAlertCreationDialog)
            canShow = true;
        else {
            numberNonShowedDialogBecauseAvoidSpam++;
            saveAvoidSpamToCreateAlertFromOffer();
        }

        return canShow;
    }

    /**
     * Calculate the next iteration of show, whe the message was closed
     */
    @Override
    public void cancelledCreateAlertDialog(){
        numberNonShowedDialogBecauseAvoidSpam = 0;
        // The new threshold comes from stored settings and the counter restarts at 0, so that many
        // refusals come before the next show.
        numberOfAppliesToShowAlertCreationDialog = App.settingsService.getStoredParamInt("new_interval_popup_to_create_alert_when_cancelled_on_apply");
        saveAvoidSpamToCreateAlertFromOffer();
    }

    @Override
    public void createFromJobOffer(AlertCreationRequestParameters parameters) {
        // Zeroing both values first means the next canShowCreateAlertDialog call returns true,
        // since 0 >= 0.
        create();
        alertDomainService.createFromJobOffer(parameters);
    }



    private void resetAvoidSpamToCreateAlertFromOffer() {
        numberNonShowedDialogBecauseAvoidSpam = 0;
        numberOfAppliesToShowAlertCreationDialog = 0;
    }


    private void saveAvoidSpamToCreateAlertFromOffer(){
        App.settingsService.storeParam("number_non_showed_create_alert_dialog_to_avoid_spam", numberNonShowedDialogBecauseAvoidSpam);
        App.settingsService.storeParam("number_applies_to_show_alert_creation_dialog", numberOfAppliesToShowAlertCreationDialog);
    }


    public void create() {
        resetAvoidSpamToCreateAlertFromOffer();
        saveAvoidSpamToCreateAlertFromOffer();
    }

}
