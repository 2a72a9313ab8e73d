package com.valvitor.syvitro.domain.entities;

import android.os.Build;

import com.syvitro.library.crosscutting.DeviceUtils;
import com.valvitor.syvitro.App;

/**
 * Datos a ser guardados con respecto al Usuario-Dispositivo para recibir notificaciones
 */
public class UserDeviceRequest extends BaseRequest {

    // IDENTIFICADOR ÚNICO DEL DISPOSITIVO
    private String i;

    // TIPO DE INFORMACIÓN A MANDAR
    private int it;

    // VERSIÓN DE SDK DE ANDROID
    private int s;

    // VERSIÓN DE LA APP DE SYVITRO
    private int k;

    // IDENTIFICADOR ÚNICO DEL USUARIO
    private String u;

    // IDENTIFICADOR DEL CANDIDATO
    private String c;

    // TOKEN PARA NOTIFICACIONES DE CADA DISPOSITIVO
    private String t;

    // TOKEN ANTERIOR DEL DISPOSITIVO
    public String o;

    /**
     * Every field is filled from global device and settings state when the object is built, so
     * settings must be loaded before construction.
     */
    public UserDeviceRequest() {
        this.setDeviceId(DeviceUtils.deviceId);
        this.setDeviceIdType(DeviceUtils.deviceIdType);
        this.setSdkVersion(Build.VERSION.SDK_INT);
        // The app version sent is fixed in code and does not come from the installed package.
        this.setApkVersion(87);
        this.setUserId(App.settingsService.getUserId());
        this.setCandidateId(App.settingsService.getCandidateId());
        this.setDeviceToken(App.settingsService.getDeviceTokenId());
    }

    public void setDeviceId(String deviceId) {
        this.i = deviceId;
    }

    public void setDeviceIdType(int deviceIdType) {
        this.it = deviceIdType;
    }

    public void setDeviceToken(String deviceToken) {
        this.t = deviceToken;
    }

    public String getDeviceToken() {
        return t;
    }

    /**
     * Only this field is public; the other single-letter fields are reached through the setters.
     */
    public void setOldDeviceToken(String oldDeviceToken) {
        this.o = oldDeviceToken;
    }

    public void setApkVersion(int apkVersion) {
        this.k = apkVersion;
    }

    public void setSdkVersion(int sdkVersion) {
        this.s = sdkVersion;
    }

    public void setUserId(String userId) {
        this.u = userId;
    }

    public String getUserId() {
        return u;
    }

    public void setCandidateId(String candidateId) {
        this.c = candidateId;
    }

    public String getCandidateId() {
        return c;
    }
}
