/*
 * Runs when the pre-home screen resumes. It skips the login/register page when a stored flag says
 * so or the user is already logged in. If a portal is set, it clears the stored portal config
 * hash, shows a loading dialog and reloads the portal configuration; otherwise it shows the
 * country list. Activities posted through StartActivityEvent on the bus are started from the
 * pre-home activity.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.app.Activity;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.activities.IPreHomeActivity;
import com.valvitor.syvitro.app.events.StartActivityEvent;
import com.valvitor.syvitro.app.services.portalConfiguration.IPortalConfigurationService;
import com.valvitor.syvitro.app.services.portalConfiguration.PortalConfigurationService;

public class PreHomePresentationModel extends BasePreHomePresentationModel {
    private final static String TAG = "PreHomePresentationModel";
    private IPortalConfigurationService portalConfigurationService;

    public PreHomePresentationModel(IPreHomeActivity preHomeActivity) {
        super(preHomeActivity);
        portalConfigurationService = PortalConfigurationService.getInstance((Activity) preHomeActivity);
    }

    @Override
    public void onResumedActivity() {
        avoidLoginRegisterPage = App.settingsService.getStoredParamBoolean("avoid_login_register_page")
                || isLogged();

        if (hasPortal()) {
            App.settingsService.storeParam("portal_config_hash", "");
            customDialogService.showLoadingDialog();
            portalConfigurationService.reloadPortalConfiguration();
        }
        else {
            activity.showCountries();
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(StartActivityEvent activityToStart) {
        // Null events are ignored.
        if (activityToStart != null) {
            ((Activity) activity).startActivity(activityToStart.getIntent());
        }
    }
}
