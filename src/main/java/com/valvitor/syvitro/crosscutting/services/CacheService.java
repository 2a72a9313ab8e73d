/*
 * Creates one instance on the first getInstance call and returns that same instance afterwards.
 * getInstance, add and get are synchronized, so callers on different threads see each other's
 * entries. Adding under an existing key overwrites its value, and this class removes no entries.
 */
package com.valvitor.syvitro.crosscutting.services;

import android.content.Context;

import com.valvitor.syvitro.crosscutting.Contracts.ICacheService;

import java.util.HashMap;
import java.util.Map;

/** In-memory cache shared by the whole process. */
public class CacheService implements ICacheService {
    private static CacheService instance;
    private final Map<String, Object> items = new HashMap<>();

    public static synchronized CacheService getInstance(Context context) {
        if (instance == null) instance = new CacheService();
        return instance;
    }

    @Override
    public synchronized void add(String key, Object data) {
        items.put(key, data);
    }

    @Override
    public synchronized Object get(String key) {
        return items.get(key);
    }
}
