// Stand-in for ActiveAndroid (not on Maven Central): small working replacement over android.database.sqlite
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

public final class Cache {
    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<>();
    static SQLiteOpenHelper helper;

    private Cache() {}

    public static synchronized TableInfo getTableInfo(Class<? extends Model> type) {
        TableInfo info = TABLES.get(type);
        if (info == null) {
            info = new TableInfo(type);
            // This stub creates each table on its first lookup, while ActiveAndroid creates tables
            // when its database is built.
            if (helper != null) info.create(db());
            TABLES.put(type, info);
        }
        return info;
    }

    static synchronized void clear() { TABLES.clear(); }

    static SQLiteDatabase db() {
        if (helper == null) throw new IllegalStateException("ActiveAndroid is not initialized");
        return helper.getWritableDatabase();
    }
}
