/*
 * Turns the portal configuration request into one of three events: loaded with the configuration,
 * not modified, or error. Success posts the configuration only when both the response and its
 * configuration are non-null. Failure separates an HTTP 304 reply from every other failure,
 * including one with no response at all.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.data.entities.PortalConfiguration;
import com.valvitor.syvitro.data.entities.PortalConfigurationResponse;
import com.valvitor.syvitro.domain.events.PortalConfigurationLoadedErrorEvent;
import com.valvitor.syvitro.domain.events.PortalConfigurationLoadedEvent;
import com.valvitor.syvitro.domain.events.PortalConfigurationNotModified;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PortalConfigurationCallback extends BaseCallback<PortalConfigurationResponse> implements IPortalConfigurationCallback {

    public PortalConfigurationCallback() {

        super("PortalConfigurationDomainService", "getPortalConfiguration()");

    }

    @Override
    public void success(PortalConfigurationResponse response, Response servicesResponse) {
        // The flag is cleared on every success, even when an error event follows because the body
        // held no configuration.
        App.settingsService.storeParam("send_new_install_at_portal_config", false);
        if (response != null) {
            PortalConfiguration portalConfiguration = response.getPortalConfiguration();
            // A response without a configuration posts an error, as a null response does.
            if (portalConfiguration != null) {
                eventBus.post(new PortalConfigurationLoadedEvent(portalConfiguration));
            } else {
                eventBus.post(new PortalConfigurationLoadedErrorEvent());
            }
        } else {
            eventBus.post(new PortalConfigurationLoadedErrorEvent());
        }
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        Response response = error.getResponse();
        if (response != null) {
            // A 304 reply arrives through failure, not success, so the not-modified case is picked
            // out here; e.g. status 500 posts an error event.
            if (response.getStatus() == 304) {
                eventBus.post(new PortalConfigurationNotModified());
            } else {
                eventBus.post(new PortalConfigurationLoadedErrorEvent());
            }
        } else {
            eventBus.post(new PortalConfigurationLoadedErrorEvent());
        }
    }

}
