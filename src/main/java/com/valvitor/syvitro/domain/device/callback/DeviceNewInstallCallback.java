/*
 * Handles the server reply to an install report. On success it records the current build's version
 * code in settings, which the response body does not affect. On failure it defers to the base
 * handling, then logs.
 */
package com.valvitor.syvitro.domain.device.callback;

import com.syvitro.library.domain.BaseCallback;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.IMyBuildConfig;
import com.valvitor.syvitro.crosscutting.MyBuildConfig;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DeviceNewInstallCallback extends BaseCallback<String> {

    public DeviceNewInstallCallback() {
        super("DeviceDomainService", "sendDeviceNewInstall");
    }

    @Override
    public void success(String s, Response response) {
        final IMyBuildConfig myBuildConfig = MyBuildConfig.getInstance();
        // The value stored is the running build's version code under SETTING_LAST_APP_VERSION,
        // written only after the server accepted the report.
        App.settingsService.storeParam("SETTING_LAST_APP_VERSION", myBuildConfig.getVersionCode());
        this.log.i("TRACKING", "DeviceNewInstallCallback", "success. VersionCode: " + myBuildConfig.getVersionCode());
    }

    @Override
    public void failure(RetrofitError error) {
        // The base failure handling runs before the tracking log line.
        super.failure(error);
        this.log.i("TRACKING", "DeviceNewInstallCallback", "failure");
    }
}
