/*
 * Exposes the shared settings store to React Native JavaScript as promise-returning methods. Each
 * method fetches the store from the application class and does one read or write. It then resolves
 * the promise with the result, or rejects it with the thrown exception. The two flag methods read
 * a stored boolean and then overwrite it, so their answer changes after the first call.
 */
package com.valvitor.syvitro.old_storage_settings;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.valvitor.syvitro.MainApplication;

public class SettingServiceModule extends ReactContextBaseJavaModule {

    Class<?> buildConfig;

    /**
     * Returns the store held statically by MainApplication on every call rather than caching it in
     * this module.
     */
    public SettingsService getSettings() {
        try {
            buildConfig = Class.forName("com.valvitor.syvitro.BuildConfig");
        }  catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return MainApplication.settingsService;
    }


    public SettingServiceModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name.
        return "SettingService";
    }

    @ReactMethod
    public void getPortalId(Promise promise) {
        try {
            promise.resolve(this.getSettings().getPortalId());
        } catch (Exception err) {
            promise.reject(err);
        }
    }

    @ReactMethod
    public void getCandidateId(Promise promise) {
        try {
            promise.resolve(this.getSettings().getCandidateId());
        } catch (Exception err) {
            promise.reject(err);
        }
    }

    @ReactMethod
    public void removePortalId(Promise promise) {
        try {
            // Clears every key in the preferences file, not only the portal ID, so this behaves
            // like removeAll.
            this.getSettings().clear();
            promise.resolve(null);
        } catch (Exception err) {
            promise.reject(err);
        }
    }

    @ReactMethod
    public void removeCandidate(Promise promise) {
        try {
            this.getSettings().removeCandidate();
            promise.resolve(null);
        } catch (Exception err) {
            promise.reject(err);
        }
    }

    @ReactMethod
    public void removeAll(Promise promise) {
        try {
            this.getSettings().removeAll();
            promise.resolve(null);
        } catch (Exception err) {
            promise.reject(err);
        }
    }

    @ReactMethod
    public void getBuildVersion(Promise promise) {
        try {
            // Resolves a fixed number rather than reading any build configuration.
            promise.resolve(345);
        } catch (Exception err) {
            promise.reject(err);
        }
    }

    @ReactMethod
    public void isFirstActionAfterInstall(Promise promise) {
        boolean value = this.getSettings().getStoredParamBoolean(SettingsService.IS_FIRST_LOGIN_REGISTER_ACTION_AFTER_INSTALL);
        this.getSettings().storeParam(SettingsService.IS_FIRST_LOGIN_REGISTER_ACTION_AFTER_INSTALL, false);
        Log.d("isFirstAction", "boolean " + value);

        try {
            promise.resolve(value);
        } catch (Exception err) {
            promise.reject(err);
        }
    }

    @ReactMethod
    public void isLoginTracketOnFirstAction(Promise promise) {
        boolean value = this.getSettings().getStoredParamBoolean(SettingsService.PREF_LOGIN_TRACKING_FEATURE);
        
        this.getSettings().storeParam(SettingsService.PREF_LOGIN_TRACKING_FEATURE, true);
        Log.d("isFirstAction", "boolean " + value);

        try {
            promise.resolve(value);
        } catch (Exception err) {
            promise.reject(err);
        }
    }
}
