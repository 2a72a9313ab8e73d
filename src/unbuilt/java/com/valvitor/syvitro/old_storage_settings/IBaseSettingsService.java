/*
 * Declares the typed key-value contract for a settings store: generic writes, reads for each value
 * kind, key checks, single-key removal and full clearing.
 */
package com.valvitor.syvitro.old_storage_settings;

import java.util.ArrayList;

public interface IBaseSettingsService {
    <T> void storeParam(String name, T obj);

    void clear();

    Boolean contains(String key);

    String getStoredParamString(String key);

    ArrayList<String> getStoredParamStringSet(String key);

    Integer getStoredParamInt(String key);

    Boolean getStoredParamBoolean(String key);

    Long getStoredParamLong(String key);

    void removeKey(String key);
}
