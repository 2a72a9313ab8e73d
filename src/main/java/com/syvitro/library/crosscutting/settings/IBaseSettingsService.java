/*
 * Contract for a key-value settings store: one generic store method, typed getters, a key check,
 * single-key removal and a full clear.
 */
package com.syvitro.library.crosscutting.settings;

import java.util.ArrayList;

public interface IBaseSettingsService {

    <T> void storeParam(String param, T val);
    String getStoredParamString(String param);
    Boolean getStoredParamBoolean(String param);
    Integer getStoredParamInt(String param);
    Long getStoredParamLong(String param);
    ArrayList<String> getStoredParamStringSet(String param);
    Boolean contains(String param);
    void clear();
    void removeKey(String param);

}
