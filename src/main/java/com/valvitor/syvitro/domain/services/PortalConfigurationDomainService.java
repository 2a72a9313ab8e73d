/*
 * Requests the portal configuration from the REST API in two forms. One is a void method whose
 * response goes to a single PortalConfigurationCallback built in the constructor; the other is an
 * overload that returns an RxJava Observable. Both read the new-install flag, the last
 * configuration hash and the candidate id from App.settingsService and send the same fixed
 * identifier literals. Only the callback form serialises the caller's available configurations to
 * JSON.
 */
package com.valvitor.syvitro.domain.services;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.data.entities.PortalConfigurationResponse;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.configurations.entities.AvailableConfiguration;
import com.valvitor.syvitro.domain.services.callbacks.IPortalConfigurationCallback;
import com.valvitor.syvitro.domain.services.callbacks.PortalConfigurationCallback;

import java.util.List;

import rx.Observable;

public class PortalConfigurationDomainService implements IPortalConfigurationDomainService {

    private final IPortalConfigurationCallback portalConfigurationCallback;

    public PortalConfigurationDomainService() {
        portalConfigurationCallback = new PortalConfigurationCallback();
    }

    @Override
    public void getConfigurationByPortalId(int portalId, List<AvailableConfiguration> availableConfigurations) {
        Gson gson = new Gson();
        IAPIService apiService = App.restClient.getApiService();
        String availableConfigurationsJson = "";

        // A null or empty list is sent as an empty string rather than the JSON text [].
        if (availableConfigurations != null && availableConfigurations.size() > 0) {
            availableConfigurationsJson = gson.toJson(availableConfigurations);
        }

        // The flag defaults to true when the key was never stored, so a first run with no settings
        // sends 1, while a stored false sends 0.
        boolean sendNewInstall = false;
        if (App.settingsService.contains("send_new_install_at_portal_config")) {
            sendNewInstall = App.settingsService.getStoredParamBoolean("send_new_install_at_portal_config");
        } else {
            sendNewInstall = true;
        }

        String candidateId = getCandidateId();
        String lastConfigurationHash = App.settingsService.getStoredParamString("portal_config_hash");

        // Version code, platform id and app id
        apiService.getPortalConfiguration(portalId,
                235, "1", 12,
                availableConfigurationsJson, (short)(sendNewInstall ? 1 : 0), candidateId, lastConfigurationHash != null ? lastConfigurationHash : "", portalConfigurationCallback);
    }

    @NonNull
    private String getCandidateId() {
        String candidateId = App.settingsService.getCandidateId();
        candidateId = candidateId != null ? candidateId : "";
        return candidateId;
    }

    public Observable<PortalConfigurationResponse> getConfigurationByPortalId(int portalId) {
        IAPIService apiService = App.restClient.getApiService();
        // This form always sends an empty string for the available configurations, and the caller
        // subscribes to the returned Observable to get the response.
        String availableConfigurations = "";

        boolean sendNewInstall = false;
        if (App.settingsService.contains("send_new_install_at_portal_config")) {
            sendNewInstall = App.settingsService.getStoredParamBoolean("send_new_install_at_portal_config");
        } else {
            sendNewInstall = true;
        }

        String lastConfigurationHash = App.settingsService.getStoredParamString("portal_config_hash");

        // Version code, platform id and app id
        return apiService.getPortalConfiguration(portalId,
                235, "1", 12, availableConfigurations,
                (short)(sendNewInstall ? 1 : 0), lastConfigurationHash != null ? lastConfigurationHash : "", getCandidateId());
    }
}
