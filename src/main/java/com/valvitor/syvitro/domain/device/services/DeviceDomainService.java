/*
 * Sends device installation reports to the server. The API service is obtained once in the
 * constructor from the RestClient singleton, through its variant without the error handler. Both
 * send methods reuse one DeviceNewInstallCallback, so a success from either the plain install
 * report or the campaign report stores the version code the same way. When no API service was
 * obtained, both sends do nothing and give no signal.
 */
package com.valvitor.syvitro.domain.device.services;

import android.content.Context;

import com.syvitro.library.app.entities.Installation;
import com.valvitor.syvitro.data.entities.CampaignInstallData;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.RestClient;
import com.valvitor.syvitro.domain.device.callback.DeviceNewInstallCallback;

public class DeviceDomainService {

    //<editor-fold defaultstate="collapsed" desc="Declaracion global de variables">
    IAPIService apiService;
    /**
     * Shared by both send methods, so its success handling cannot tell which report succeeded.
     */
    DeviceNewInstallCallback deviceNewInstallCallback;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Constructor">
    public DeviceDomainService(Context context) {
        // Resolved once here, so the instance keeps the same service for its whole life.
        this.apiService = this.getApiService(context);
        this.deviceNewInstallCallback = new DeviceNewInstallCallback();
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Methods publicos">
    public void sendDeviceNewInstall(Installation installation) {
        // A null service silently drops the report, and the callback is never invoked.
        if (this.apiService != null) {
            this.apiService.deviceNewInstallation(installation, this.deviceNewInstallCallback);
        }
    }
    public void sendInstallFromCampaign(CampaignInstallData campaignInstallData) {
        if (this.apiService != null) {
            // Same callback as the plain install report, so its success also writes the last app
            // version setting.
            this.apiService.deviceNewInstallationFromCampaign(campaignInstallData, this.deviceNewInstallCallback);
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Metodos Privados">
    private IAPIService getApiService(Context context) {
        RestClient restClient = RestClient.getInstance(context);
        // This variant leaves failures to the callbacks rather than to a shared error handler.
        return restClient.getApiServiceWithoutErrorHandler();
    }
    //</editor-fold>
}
