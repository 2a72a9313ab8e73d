package com.valvitor.syvitro.domain;

import android.content.Context;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.utils.DeviceUIDUtils;
import com.valvitor.syvitro.crosscutting.IMyBuildConfig;
import com.valvitor.syvitro.crosscutting.MyBuildConfig;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

import retrofit.RequestInterceptor;

/**
 * Session request interceptor
 */
public class SessionRequestInterceptor implements RequestInterceptor {

    public static final String HEADER_DEVICE_ID = "DEVICE_ID";
    public static final String HEADER_DEVICE_ID_TYPE = "DEVICE_ID_T";

    final IMyBuildConfig myBuildConfig;
    private static SessionRequestInterceptor instance = null;

    /**
     * Constructor
     */
    protected SessionRequestInterceptor() {
        myBuildConfig = MyBuildConfig.getInstance();
    }

    /**
     * The context is unused; the instance is created lazily without synchronization.
     */
    public static RequestInterceptor getInstance(Context context) {
        if(instance == null) {
            instance = new SessionRequestInterceptor();
        }
        return instance;
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("Accept", "application/json");

        // Each header is added on every request. Auth and portal headers are skipped when unset,
        // so logged-out calls go without them.
        addAuthenticationHeader(request);
        addPortalHeader(request);
        addPlatformId(request);
        addVersionCodeHeader(request);
        addApplicationIdHeader(request);
        addDeviceIdHeader(request);
        addDeviceIdTypeHeader(request);
    }

    /**
     * @param request Represents an HTTP request
     * @desc Add authentication header
     */
    private void addAuthenticationHeader(RequestFacade request) {
        // Reads the static settings service on App, which must be set up before any request is
        // made.
        String authToken = App.settingsService.getAuthToken();

        if(!ValidationParams.isEmptyString(authToken))
            request.addHeader("Auth-Token", authToken);
    }

    /**
     * @param request Represents an HTTP request
     * @desc Add portal header
     */
    private void addPortalHeader(RequestFacade request) {
        int portalId = App.settingsService.getPortalId();

        // A portal id of zero or below means none is set, and the header is left off.
        if(portalId > 0)
            request.addHeader("ID_PORTAL", String.valueOf(portalId));
    }

    /**
     * @param request Represents an HTTP request
     * @desc Add platform header
     */
    private void addPlatformId(RequestFacade request) {
        // The platform id is the fixed string "1" on every request.
        request.addHeader("PLATFORM_ID", "1");
    }

    /**
     * @param request Represents an HTTP request
     * @desc Add version code header
     */
    private void addVersionCodeHeader(RequestFacade request) {
        request.addHeader("VERSION_ID", String.valueOf(myBuildConfig.getVersionCode()));
    }

    /**
     * @param request Represents an HTTP request
     * @desc Add application id header
     */
    private void addApplicationIdHeader(RequestFacade request) {
        request.addHeader("APP_ID", myBuildConfig.getAppId());
    }

    /**
     * @param request Represents an HTTP request
     * @desc Add device id header
     */
    private void addDeviceIdHeader(RequestFacade request) {
        request.addHeader(HEADER_DEVICE_ID, DeviceUIDUtils.Companion.getDeviceUID());
    }

    /**
     * @param request Represents an HTTP request
     * @desc Add device id type header
     */
    private void addDeviceIdTypeHeader(RequestFacade request) {
        request.addHeader(HEADER_DEVICE_ID_TYPE, String.valueOf(DeviceUIDUtils.Companion.getDeviceType()));
    }

}
