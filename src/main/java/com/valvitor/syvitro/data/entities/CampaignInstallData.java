/*
 * Builds the payload reporting an install referrer, serialized by Gson under short keys. The
 * constructor fills everything at once: the referrer passed in, fixed app and apk numbers, and the
 * running device's SDK level. It also fills the device id, which is loaded with the given context
 * and read again when the cached value is null or empty.
 */
package com.valvitor.syvitro.data.entities;

import android.content.Context;
import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.valvitor.syvitro.app.utils.DeviceUIDUtils;

public class CampaignInstallData
{
    @SerializedName("a")
    private int appId;

    @SerializedName("r")
    private String referrer;

    @SerializedName("did")
    private String deviceId;

    @SerializedName("s")
    private int sdkVersion;

    @SerializedName("v")
    private int apkVersion;

    public CampaignInstallData(Context context, String referrer)
    {
        this.referrer = referrer;
        appId = 12;
        sdkVersion = Build.VERSION.SDK_INT;
        apkVersion = 235;
        deviceId = DeviceUIDUtils.Companion.getDeviceUID();
        if(deviceId == null || deviceId.isEmpty())
        {
            DeviceUIDUtils.Companion.loadDeviceUID(context);
            deviceId = DeviceUIDUtils.Companion.getDeviceUID();
        }
    }

}
