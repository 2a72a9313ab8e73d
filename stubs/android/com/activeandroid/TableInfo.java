// Stand-in for ActiveAndroid (not on Maven Central): small working replacement over android.database.sqlite
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TableInfo {
    private final Constructor<? extends Model> constructor;
    private final String tableName;
    private final String idName;
    private final Map<String, Field> columns = new LinkedHashMap<>();

    TableInfo(Class<? extends Model> type) {
        try {
            constructor = type.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
        constructor.setAccessible(true);
        Table table = type.getAnnotation(Table.class);
        tableName = table.name();
        idName = table.id();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields()) {
                Column col = f.getAnnotation(Column.class);
                if (col == null || Modifier.isStatic(f.getModifiers())) continue;
                String name = col.name().isEmpty() ? f.getName() : col.name();
                if (columns.containsKey(name)) continue;
                f.setAccessible(true);
                columns.put(name, f);
            }
    }

    Constructor<? extends Model> getConstructor() { return constructor; }

    public String getTableName() { return tableName; }

    public String getIdName() { return idName; }

    Map<String, Field> getColumns() { return columns; }

    void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName)
                .append(" (").append(idName).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            Column col = e.getValue().getAnnotation(Column.class);
            // Columns get only a type and an optional UNIQUE clause; ActiveAndroid also writes NOT
            // NULL and, for fields of a model type, a REFERENCES foreign key.
            sql.append(", ").append(e.getKey()).append(' ').append(sqlType(e.getValue().getType()));
            if (col.unique()) sql.append(" UNIQUE ON CONFLICT ").append(col.onUniqueConflict().name());
        }
        db.execSQL(sql.append(')').toString());
        for (Map.Entry<String, Field> e : columns.entrySet())
            if (e.getValue().getAnnotation(Column.class).index())
                db.execSQL("CREATE INDEX IF NOT EXISTS index_" + tableName + "_" + e.getKey()
                        + " ON " + tableName + " (" + e.getKey() + ")");
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t.isEnum()) return "TEXT";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        return "INTEGER";
    }
}
