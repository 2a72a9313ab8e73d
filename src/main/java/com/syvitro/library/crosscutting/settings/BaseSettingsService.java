/*
 * Wraps one private SharedPreferences file, named by the subclass, in typed read and write
 * helpers. Each write opens its own editor and commits before returning. Reads fall back to fixed
 * defaults (empty string, empty list, 0, false, 0L) when a key is absent, so use contains to tell
 * a missing key from a default.
 */
package com.syvitro.library.crosscutting.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseSettingsService implements IBaseSettingsService {
    /**
     * Opened once in the constructor and used by every method; protected, so subclasses can read
     * it directly.
     */
    protected SharedPreferences settings;

    /**
     * getPrefsName() runs here, before subclass fields are set, so an override must return a value
     * that does not rely on them.
     */
    public BaseSettingsService(Context mContext){
        settings = mContext.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
    }

    @Override
    public <T> void storeParam(String name, T obj) {
        SharedPreferences.Editor prefsPrivateEditor = settings.edit();

        // Dispatch is by runtime type; any other type, including null, matches no branch, and the
        // commit below then writes nothing new.
        if (obj instanceof String) {
            prefsPrivateEditor.putString(name, (String) obj);
        } else if (obj instanceof Integer) {
            prefsPrivateEditor.putInt(name, (Integer) obj);
        } else if (obj instanceof Long) {
            prefsPrivateEditor.putLong(name, (Long) obj);
        } else if (obj instanceof Boolean) {
            prefsPrivateEditor.putBoolean(name, (Boolean) obj);
        } else if (obj instanceof Set) {
            prefsPrivateEditor.putStringSet(name, (Set) obj);
        } else if (obj instanceof Date) {
            // A Date is kept as epoch milliseconds, e.g. new Date(0) becomes 0L, and is read back
            // through getStoredParamLong.
            prefsPrivateEditor.putLong(name, ((Date) obj).getTime());
        }

        prefsPrivateEditor.commit();
    }

    @Override
    public void clear() {
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }

    @Override
    public Boolean contains(String key) {
        return settings.contains(key);
    }

    @Override
    public String getStoredParamString(String key) {
        return settings.getString(key, "");
    }

    @Override
    public ArrayList<String> getStoredParamStringSet(String key) {
        Set<String> objects = settings.getStringSet(key, new HashSet<String>());
        // Copied into a new list; element order follows the stored set's iteration order, not
        // insertion order.
        ArrayList<String> arrayList = new ArrayList<>();
        for (Object object : objects) {
            arrayList.add((String) object);
        }
        return arrayList;
    }

    @Override
    public Integer getStoredParamInt(String key) {
        return settings.getInt(key, 0);
    }

    @Override
    public Boolean getStoredParamBoolean(String key) {
        return settings.getBoolean(key, false);
    }

    @Override
    public Long getStoredParamLong(String key) {
        if (contains(key))
            return settings.getLong(key, 0);

        return 0L;
    }

    @Override
    public void removeKey(String key) {
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.commit();
    }

    protected abstract String getPrefsName();
}
