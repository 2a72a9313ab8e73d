/*
 * Persists configuration objects as JSON strings in the preferences store named "configurations",
 * one entry per integer key. A single instance is created lazily on the first getInstance call and
 * keeps that call's context, so contexts passed later are ignored. Values of any type are written
 * with Gson, but reads always parse into Configuration.
 */
package com.valvitor.syvitro.domain.settings;

import android.content.Context;

import com.syvitro.library.crosscutting.settings.BaseSettingsService;
import com.google.gson.Gson;
import com.valvitor.syvitro.domain.configurations.entities.Configuration;

public class ConfigurationSettingsService
        extends BaseSettingsService
        implements IConfigurationSettingsService {

    private static final String PREFS_NAME = "configurations";
    private static final String ENTRY_NAME = "configuration_%d";
    private static ConfigurationSettingsService instance = null;
    private Gson gson = new Gson();

    protected ConfigurationSettingsService(Context context) {
        super(context);
    }

    public static ConfigurationSettingsService getInstance(Context context) {
        if (instance == null)
            instance = new ConfigurationSettingsService(context);
        return instance;
    }

    @Override
    protected String getPrefsName() {
        return PREFS_NAME;
    }

    @Override
    public Boolean contains(String key) {
        return false;
    }

    @Override
    public <T> void storeParam(int key, T value) {
        String stringJson = gson.toJson(value);
        super.storeParam(getEntryName(key), stringJson);
    }

    @Override
    public Object getStoredConfiguration(int key) {
        String stringJson = getStoredParamString(getEntryName(key));
        // If the stored string is null or empty, Gson returns null here.
        return gson.fromJson(stringJson, Configuration.class);
    }

    private String getEntryName(int key) {
        // Formats the key into the entry name; key 3 gives "configuration_3".
        return String.format(ENTRY_NAME, key);
    }
}
