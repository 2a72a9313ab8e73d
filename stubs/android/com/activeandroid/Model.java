// Stand-in for ActiveAndroid (not on Maven Central): small working replacement over android.database.sqlite
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Map;

public abstract class Model {
    private Long mId;

    public final Long getId() { return mId; }

    public Long save() {
        TableInfo info = Cache.getTableInfo(getClass());
        SQLiteDatabase db = Cache.db();
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> e : info.getColumns().entrySet()) put(values, e.getKey(), e.getValue().get(this));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // When an id is set but the update touches no row, this stub inserts a row with that id.
        // ActiveAndroid only updates once an id exists, and it also notifies content observers
        // after a save, which this stub never does.
        if (mId != null && db.update(info.getTableName(), values, info.getIdName() + " = ?", new String[]{mId.toString()}) > 0)
            return mId;
        if (mId != null) values.put(info.getIdName(), mId);
        long id = db.insert(info.getTableName(), null, values);
        if (id != -1) mId = id;
        return id;
    }

    public void delete() {
        TableInfo info = Cache.getTableInfo(getClass());
        Cache.db().delete(info.getTableName(), info.getIdName() + " = ?", new String[]{String.valueOf(mId)});
        mId = null;
    }

    public static Object toSql(Object o) {
        if (o instanceof Boolean) return (Boolean) o ? 1L : 0L;
        if (o instanceof Date) return ((Date) o).getTime();
        if (o instanceof Enum) return ((Enum<?>) o).name();
        if (o instanceof Model) return ((Model) o).getId();
        return o;
    }

    private static void put(ContentValues values, String key, Object o) {
        Object v = toSql(o);
        if (v == null) values.putNull(key);
        else if (v instanceof Double || v instanceof Float) values.put(key, ((Number) v).doubleValue());
        else if (v instanceof Number) values.put(key, ((Number) v).longValue());
        else if (v instanceof byte[]) values.put(key, (byte[]) v);
        else values.put(key, v.toString());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Model> T load(Class<T> type, Cursor c) {
        TableInfo info = Cache.getTableInfo(type);
        try {
            // Each row becomes a new instance in this stub, while ActiveAndroid returns its cached
            // instance for the same id when it holds one.
            T m = (T) info.getConstructor().newInstance();
            for (int i = 0; i < c.getColumnCount(); i++) {
                String name = c.getColumnName(i);
                if (name.equals(info.getIdName())) {
                    ((Model) m).mId = c.getLong(i);
                    continue;
                }
                Field f = info.getColumns().get(name);
                if (f == null) continue;
                Class<?> t = f.getType();
                if (c.isNull(i)) {
                    if (!t.isPrimitive()) f.set(m, null);
                } else if (t == int.class || t == Integer.class) f.set(m, c.getInt(i));
                else if (t == long.class || t == Long.class) f.set(m, c.getLong(i));
                else if (t == boolean.class || t == Boolean.class) f.set(m, c.getInt(i) != 0);
                else if (t == double.class || t == Double.class) f.set(m, c.getDouble(i));
                else if (t == float.class || t == Float.class) f.set(m, c.getFloat(i));
                else if (t == Date.class) f.set(m, new Date(c.getLong(i)));
                else if (t.isEnum()) f.set(m, Enum.valueOf((Class) t, c.getString(i)));
                else if (t == byte[].class) f.set(m, c.getBlob(i));
                else f.set(m, c.getString(i));
            }
            return m;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
