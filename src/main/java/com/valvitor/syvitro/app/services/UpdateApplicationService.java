/*
 * Copies the two update flags from a loaded portal configuration into App.settingsService, and
 * later reads them back to decide which update dialog to post on eventBus. The check methods read
 * whatever flags are stored, so they reflect the current configuration only after
 * portalConfigurationLoaded has run. A mandatory update takes precedence over an optional one, and
 * it makes the checks return false. The optional dialog never changes the return value. Both
 * dialog instances are built once in the constructor and reused for every post.
 */
package com.valvitor.syvitro.app.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.events.ShowDialogEvent;
import com.valvitor.syvitro.app.events.ShowNonCancellableDialog;
import com.valvitor.syvitro.app.layout.dialog.IMustUpdateApplicationDialog;
import com.valvitor.syvitro.app.layout.dialog.IShouldUpdateApplicationDialog;
import com.valvitor.syvitro.app.layout.dialog.MustUpdateApplicationDialog;
import com.valvitor.syvitro.app.layout.dialog.ShouldUpdateApplicationDialog;
import com.valvitor.syvitro.data.entities.PortalConfiguration;
import com.valvitor.syvitro.domain.events.PortalConfigurationLoadedEvent;

/**
 * Dispatcher to handle showing the update flags.
 *
 */
public class UpdateApplicationService implements IUpdateApplicationService {

    private IMustUpdateApplicationDialog mustUpdateApplicationDialog;
    private IShouldUpdateApplicationDialog shouldUpdateApplicationDialog;

    public UpdateApplicationService() {
        this.mustUpdateApplicationDialog = new MustUpdateApplicationDialog();
        this.shouldUpdateApplicationDialog = new ShouldUpdateApplicationDialog();
    }

    @Override
    public IUpdateApplicationService portalConfigurationLoaded(PortalConfigurationLoadedEvent portalConfigurationLoadedEvent) {
        // Returns this so the caller can chain a check right after storing the flags.
        loadUpdateFlags(portalConfigurationLoadedEvent);
        return this;
    }

    /**
     * Stores the update flags in the settings
     */
    private void loadUpdateFlags(PortalConfigurationLoadedEvent portalConfigurationLoadedEvent) {
        // A null event or a null configuration stores nothing, so any previously stored flags stay
        // in effect.
        if (isEventCorrect(portalConfigurationLoadedEvent)) {
            PortalConfiguration portalConfiguration = portalConfigurationLoadedEvent.getPortalConfiguration();
            // These keys must match the ones read in checkUpdateApplication and
            // checkMustUpdateApplication.
            App.settingsService.storeParam("should_update_app", portalConfiguration.shouldUpdate);
            App.settingsService.storeParam("must_update_app", portalConfiguration.mustUpdate);
        }
    }

    private boolean isEventCorrect(PortalConfigurationLoadedEvent portalConfigurationLoadedEvent) {
        return portalConfigurationLoadedEvent != null && portalConfigurationLoadedEvent.getPortalConfiguration() != null;
    }

    /**
     * Checks the update flags in the settings
     *
     * @return true if the app can continue
     */
    @Override
    public boolean checkUpdateApplication() {
        boolean shouldUpdateApp = App.settingsService.getStoredParamBoolean("should_update_app");
        boolean mustUpdateApp = App.settingsService.getStoredParamBoolean("must_update_app");
        // Example: should=true and must=true posts only the mandatory dialog and returns false.
        // should=true and must=false posts the optional dialog and returns true.
        if (mustUpdateApp) {
            showMustUpdateApplication();
        } else if (shouldUpdateApp) {
            showShouldUpdateApplication();
        }
        return !mustUpdateApp;
    }

    @Override
    public boolean checkMustUpdateApplication() {
        // Ignores the optional flag entirely, so no optional dialog is ever shown from here.
        boolean mustUpdateApp = App.settingsService.getStoredParamBoolean("must_update_app");
        if (mustUpdateApp) {
            showMustUpdateApplication();
        }
        return !mustUpdateApp;
    }


    /**
     * Shows a non cancellable dialog to update the app
     */
    private void showMustUpdateApplication() {
        // Posted as a ShowNonCancellableDialog event, unlike the optional dialog, which uses
        // ShowDialogEvent.
        eventBus.post(new ShowNonCancellableDialog(this.mustUpdateApplicationDialog));
    }

    /**
     * Shows a dialog to update the app (non mandatory)
     */
    private void showShouldUpdateApplication() {
        eventBus.post(new ShowDialogEvent(this.shouldUpdateApplicationDialog));
    }
}
