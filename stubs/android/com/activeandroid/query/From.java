// Stand-in for ActiveAndroid (not on Maven Central): small working replacement over android.database.sqlite
package com.activeandroid.query;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> args = new ArrayList<>();
    private String orderBy;
    private Integer limit;
    private Integer offset;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause, Object... values) {
        where.append(where.length() > 0 ? " AND (" : "(").append(clause).append(')');
        for (Object v : values) args.add(Model.toSql(v));
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        this.limit = limit;
        return this;
    }

    public From offset(int offset) {
        this.offset = offset;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        TableInfo info = Cache.getTableInfo(type);
        String whereSql = where.length() > 0 ? " WHERE " + where : "";
        if (delete) {
            ActiveAndroid.execSQL("DELETE FROM " + info.getTableName() + whereSql, args.toArray());
            // A delete gives an empty list in this stub; ActiveAndroid returns null and notifies
            // content observers.
            return new ArrayList<>();
        }
        List<Object> bind = new ArrayList<>(args);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(info.getTableName()).append(whereSql);
        if (orderBy != null) sql.append(" ORDER BY ").append(orderBy);
        if (limit != null || offset != null) {
            sql.append(" LIMIT ?");
            bind.add(limit != null ? limit : -1);
        }
        if (offset != null) {
            sql.append(" OFFSET ?");
            bind.add(offset);
        }
        SQLiteDatabase.CursorFactory typed = (db, driver, table, query) -> {
            for (int i = 0; i < bind.size(); i++) DatabaseUtils.bindObjectToProgram(query, i + 1, bind.get(i));
            return new SQLiteCursor(driver, table, query);
        };
        List<T> result = new ArrayList<>();
        try (Cursor c = ActiveAndroid.getDatabase().rawQueryWithFactory(typed, sql.toString(), null, null)) {
            while (c.moveToNext()) result.add((T) Model.load(type, c));
        }
        return result;
    }

    public <T extends Model> T executeSingle() {
        limit = 1;
        List<T> list = execute();
        return list.isEmpty() ? null : list.get(0);
    }
}
