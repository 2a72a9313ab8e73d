/*
 * Posts tracking events to the event bus. Event tracks are sent only when their category's flag is
 * on, while hit tracks are always posted. The flags are read from stored settings at construction
 * and read again whenever a portal-configuration-saved event arrives.
 */
package com.valvitor.syvitro.app.services;

import com.syvitro.library.crosscutting.listeners.EventBusListener;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;
import com.valvitor.syvitro.domain.events.EventTrackingEvent;
import com.valvitor.syvitro.domain.events.HitTrackingEvent;
import com.valvitor.syvitro.domain.events.PortalConfigurationSavedEvent;

public class TrackingService extends EventBusListener {

    private boolean isAppliesOnHomeActive;
    private boolean isAttachActive;
    private boolean isLoginRegisterActive;
    private boolean isPushEmailDeeplinkActive;

    public TrackingService() {
        loadData();
    }

    public void sendEventTrack(String category, String action, String label) {
        if (isActive(category)) {
            EventTrackingEvent eventTrackingEvent = new EventTrackingEvent(category, action, label);
            eventBus.post(eventTrackingEvent);
        }
    }

    /**
     * Same gating and event as sendEventTrack; the label is passed through unchanged in both.
     */
    public void sendEventTrackWithRawLabel(String category, String action, String label) {
        if (isActive(category)) {
            EventTrackingEvent eventTrackingEvent = new EventTrackingEvent(category, action, label);
            eventBus.post(eventTrackingEvent);
        }
    }

    public void sendHitTrack(String url) {
        HitTrackingEvent hitTrackingEvent = new HitTrackingEvent(url);
        eventBus.post(hitTrackingEvent);
    }

    /**
     * Only four exact category strings can be active; any other category, including one with
     * different casing, gives false. A null category throws, because a switch on a null string
     * does.
     */
    private boolean isActive(String category) {
        boolean isActive = false;
        switch (category) {
            case "Adjuntar CV":
                isActive = isAttachActive;
                break;
            case "Resumen applies home":
                isActive = isAppliesOnHomeActive;
                break;
            case "Pagina Login/Registro":
                isActive = isLoginRegisterActive;
                break;
            case "E-mail push":
                isActive = isPushEmailDeeplinkActive;
                break;
        }
        return isActive;
    }

    /**
     * Rereads the flags so settings saved with a new portal configuration take effect without
     * recreating the service.
     */
    public void onEvent(PortalConfigurationSavedEvent event) {
        loadData();
    }

    private void loadData() {
        isAttachActive = App.settingsService.getStoredParamBoolean("new_tracking_active_attach_cv");
        isAppliesOnHomeActive = App.settingsService.getStoredParamBoolean("new_tracking_active_resume_applies_on_home");
        isLoginRegisterActive = App.settingsService.getStoredParamBoolean(SettingsService.IS_TRACKING_ACTIVE_LOGIN_REGISTER);
        // E-mail push tracking is always on and is not read from settings.
        isPushEmailDeeplinkActive = true;
    }

}
