/*
 * Reports a change of alert notification frequency together with the parameters it applied to.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.data.entities.request.parameters.AlertNotificationFrequencyParameters;

public class NotificationFrequencyEvent {

    private boolean modifiedCorrectly = false;
    private AlertNotificationFrequencyParameters alertNotificationFrequencyParameters = null;

    public NotificationFrequencyEvent(boolean modifiedCorrectly, AlertNotificationFrequencyParameters alertNotificationFrequencyParameters) {
        this.modifiedCorrectly = modifiedCorrectly;
        this.alertNotificationFrequencyParameters = alertNotificationFrequencyParameters;
    }

    /**
     * True only when the change was reported as done and parameters are present; for example,
     * constructing with (true, null) yields false here.
     */
    public boolean isCorrect() {
        return modifiedCorrectly && alertNotificationFrequencyParameters != null;
    }

    public AlertNotificationFrequencyParameters getAlertParameters() {
        return alertNotificationFrequencyParameters;
    }

    /**
     * Returns null instead of throwing when no parameters were given, and otherwise returns their
     * alertTitle field.
     */
    public String getAlertTitle(){
        return alertNotificationFrequencyParameters != null ? alertNotificationFrequencyParameters.alertTitle : null;
    }
}
