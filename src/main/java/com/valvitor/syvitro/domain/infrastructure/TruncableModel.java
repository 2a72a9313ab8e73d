package com.valvitor.syvitro.domain.infrastructure;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

/**
 * Truncable ActiveAndroid model to be able to delete all row from the table AND reset PK counter.
 */
public abstract class TruncableModel extends Model {

    /**
     * Clearing sqlite_sequence resets the AUTOINCREMENT counter, so new rows start again from 1
     * after the table is emptied.
     */
    public static void truncate(Class<? extends Model> type) {
        String tableName = getTableName(type);
        // The table name is formatted straight into the SQL text, so it must be the name
        // ActiveAndroid registered for the model.
        ActiveAndroid.execSQL(String.format("DELETE FROM %s;", tableName));
        ActiveAndroid.execSQL(String.format("DELETE FROM sqlite_sequence WHERE name='%s';", tableName));
    }

    private static String getTableName(Class<? extends Model> type) {
        TableInfo tableInfo = Cache.getTableInfo(type);
        return tableInfo.getTableName();
    }
}
