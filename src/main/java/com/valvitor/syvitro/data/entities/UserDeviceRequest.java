/*
 * Device registration request whose constructor fills every field except o, reading the device UID
 * and its type, the platform SDK level, a fixed 235 for k, and the user, candidate and
 * device-token ids from App.settingsService. Because the constructor reads App.settingsService
 * directly, that service must exist before any instance is built. The old device token in o is set
 * only by setOldDeviceToken or by writing the public field.
 */
package com.valvitor.syvitro.data.entities;

import android.os.Build;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.utils.DeviceUIDUtils;

public class UserDeviceRequest extends BaseRequest {

    // Short field names are the serialized request keys
    private String i;

    private int it;

    public String o;

    private int k;

    private int s;

    private String u;

    private String c;

    private String t;

    public UserDeviceRequest()
    {
        super();
        setDeviceId(DeviceUIDUtils.Companion.getDeviceUID());
        setDeviceIdType(DeviceUIDUtils.Companion.getDeviceType());
        setSdkVersion(Build.VERSION.SDK_INT);
        setApkVersion(235);
        setUserId(App.settingsService.getUserId());
        setCandidateId(App.settingsService.getCandidateId());
        setDeviceToken(App.settingsService.getDeviceTokenId());
    }

    public void setDeviceId(String deviceId) {
        this.i = deviceId;
    }
    public void setDeviceIdType(int deviceIdType) {
        this.it = deviceIdType;
    }
    public void setDeviceToken(String deviceToken) { this.t = deviceToken; }


    public String getDeviceToken() {return t;}

    public void setOldDeviceToken(String oldDeviceToken) { this.o = oldDeviceToken; }



    public void setApkVersion(int apkVersion) {
        this.k = apkVersion;
    }

    public void setSdkVersion(int sdkVersion) {
        this.s = sdkVersion;
    }

    public void setUserId(String userId) {this.u = userId;}
    public String getUserId() {return this.u;}
    public void setCandidateId(String candidateId) { this.c = candidateId; }
    public String getCandidateId() { return this.c; }
}
