// Stand-in for ActiveAndroid (not on Maven Central): small working replacement over android.database.sqlite
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Table;

public final class ActiveAndroid {
    private ActiveAndroid() {}

    public static synchronized void initialize(Configuration conf) {
        dispose();
        // Database name and version are fixed in this stub; ActiveAndroid reads them from its
        // configuration.
        Cache.helper = new SQLiteOpenHelper(conf.getContext(), "Application.db", null, 1) {
            @Override public void onCreate(SQLiteDatabase db) {}

            // No migrations run on upgrade, unlike ActiveAndroid, which applies numbered SQL
            // migration scripts.
            @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
        };
        for (Class<? extends Model> type : conf.getModelClasses())
            if (type.isAnnotationPresent(Table.class)) Cache.getTableInfo(type);
    }

    public static synchronized void dispose() {
        if (Cache.helper != null) Cache.helper.close();
        Cache.helper = null;
        Cache.clear();
    }

    public static SQLiteDatabase getDatabase() { return Cache.db(); }

    public static void beginTransaction() { Cache.db().beginTransaction(); }

    public static void setTransactionSuccessful() { Cache.db().setTransactionSuccessful(); }

    public static void endTransaction() { Cache.db().endTransaction(); }

    public static void execSQL(String sql) { Cache.db().execSQL(sql); }

    public static void execSQL(String sql, Object[] args) { Cache.db().execSQL(sql, args); }
}
